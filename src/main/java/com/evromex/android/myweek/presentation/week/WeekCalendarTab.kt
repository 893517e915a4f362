/*
 * Renders a horizontally draggable strip of meal-plan days covering the previous, current and next
 * week. WeekCalendarTab ties the view model's week state to the lifecycle, reports the visible
 * date through onWeekChange, and passes each change of the pager's current date to the view model.
 * WeeklyCalendarContent shows nothing while loading. Once loaded, it builds 21 day cells and two
 * separators, places them with CalendarStripMeasurePolicy, and turns horizontal drags and flings
 * into pager offset changes. Each DayCell scrolls its recipe groups beneath an overlaid DayLabel,
 * whose measured height is fed back as top spacing.
 */
package com.evromex.android.myweek.presentation.week

import androidx.compose.material3.Text as AppText
import a_plugin.AppTheme as ThemeAccessor
import a_plugin.DailyPlanViewModel
import a_plugin.TabAnimation
import a_plugin.WeekCalendarDayState
import a_plugin.WeekCalendarLoaded
import a_plugin.WeekCalendarLoading
import a_plugin.WeekCalendarSeparator
import a_plugin.WeekCalendarUiState
import a_plugin.WeekPagerState
import a_plugin.appTypography
import com.garrorio.evromex.R

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel

import java.time.LocalDate

import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Shows one day column: scrollable recipe groups with a day label pinned over the top. A null day
 * is allowed and yields an empty column with blank label texts and the test tag "weekDay-null",
 * since Kotlin string templates print null as "null".
 */
@Composable
private fun DayCell(
    day: WeekCalendarDayState?,
    onRecipeClick: (recipeId: String) -> Unit,
    onRecipeMoreMenuClick: (day: WeekCalendarDayState?, recipeId: String, position: Offset) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Height of the overlaid day label, so the scrolling content starts below it
    val labelHeight = remember { mutableIntStateOf(0) }
    // Both flags are recomputed against the system date on every composition. For a null day both
    // stay false, because null never equals a date and the safe call on isBefore yields null
    // rather than true.
    var isToday = false
    var isPast = false
    if (day?.date == LocalDate.now()) {
        isToday = true
    }
    if (day?.date?.isBefore(LocalDate.now()) == true) {
        isPast = true
    }
    val dayBackground =
        if (isToday) ThemeAccessor.colors.background.highlight else ThemeAccessor.colors.background.primary
    val borderColor = ThemeAccessor.colors.border.primary
    val scrollState = rememberScrollState()
    // The caller's modifier comes first, then background, full height and test tag, so the
    // right-edge border below is drawn over the whole cell.
    val dayCellModifier = modifier.background(dayBackground, RectangleShape)

    val fillMaxHeight = dayCellModifier.fillMaxHeight(1f)

    val testTag = fillMaxHeight.testTag(
        if (isToday) "weekDayToday" else "weekDay-${day?.date}"
    )
    Box(
        modifier = testTag.drawBehind {
            // A vertical line along the right edge acts as the separator between neighbouring day
            // columns.
            drawLine(borderColor, Offset(size.width, 0f), Offset(size.width, size.height))
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(
                    start = dimensionResource(R.dimen.spacing_1s),
                    end = dimensionResource(R.dimen.spacing_1s),
                    bottom = dimensionResource(R.dimen.spacing_1s),
                ),
        ) {
            // Pushes content down by the label's measured height, converted from pixels to dp. On
            // the first frame the height is still 0, so the content starts at the top until
            // onSizeChanged reports the real size.
            Spacer(Modifier.height(with(LocalDensity.current) { labelHeight.intValue.toDp() }))
            // Each entry is destructured as a segment and its recipes. Groups are rendered in
            // container order, and a day without a container shows only the label.
            day?.mealContainer?.let { mealContainer ->
                mealContainer.forEachIndexed { index, (segment, recipes) ->
                    if (segment == DaySegment.NONE && index > 0) {
                        HorizontalDivider(Modifier.padding(vertical = dimensionResource(R.dimen.spacing_3s)))
                    } else if (index > 0) {
                        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_3s)))
                    }
                    // A header appears only when segmentTitleRes maps the segment to a string
                    // resource; otherwise the recipes follow directly.
                    segmentTitleRes(segment)?.let { titleRes ->
                        SectionHeader(
                            stringResource(titleRes),
                            Modifier.padding(bottom = dimensionResource(R.dimen.spacing_1s)),
                        )
                    }
                    // Gaps go between cards only, so a single recipe has no extra spacing.
                    recipes.forEachIndexed { recipeIndex, recipe ->
                        if (recipeIndex > 0) {
                            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
                        }
                        // Both card callbacks ignore their second argument. The more-menu callback
                        // forwards the card's reported position together with this cell's day.
                        PlannedRecipeCard(
                            modifier = Modifier.fillMaxWidth(),
                            recipeId = recipe.id,
                            title = recipe.title,
                            imageUrl = recipe.imageUrl,
                            onClick = { _, _ -> onRecipeClick(recipe.id) },
                            onMoreClick = { position, _ -> onRecipeMoreMenuClick(day, recipe.id, position) },
                            subtitle = recipe.timeText,
                        )
                    }
                }
            }
        }
        // Declared after the Column, so the Box draws it on top of the scrolled content. Its size
        // callback writes labelHeight, which recomposes the Spacer above.
        DayLabel(
            weekDay = day?.weekDay ?: "",
            date = day?.dateAsString ?: "",
            isToday = isToday,
            isPast = isPast,
            modifier = Modifier
                .align(Alignment.TopStart)
                .onSizeChanged { labelHeight.intValue = it.height },
        )
    }
}

/**
 * The label's minimum height is the height of size_56x56. A vertical gradient from the day
 * background to transparent lets recipes fade out under it while scrolling. Past dates use the
 * disabled text colour, and today uses bold styles.
 */
@Composable
private fun DayLabel(
    weekDay: String,
    date: String,
    isToday: Boolean,
    isPast: Boolean,
    modifier: Modifier,
) {
    val labelBackground =
        if (isToday) ThemeAccessor.colors.background.highlight else ThemeAccessor.colors.background.primary
    val textColor = if (isPast) ThemeAccessor.colors.content.disabled else ThemeAccessor.colors.content.primary
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(
                min = DpSize(
                    dimensionResource(R.dimen.size_56x56),
                    dimensionResource(R.dimen.size_56x56)
                ).height
            )
            .background(Brush.verticalGradient(listOf(labelBackground, Color.Transparent))),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_1s)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppText(
                text = weekDay,
                style = if (isToday) appTypography().titleBold else appTypography().title,
                color = textColor,
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
            AppText(
                text = date,
                style = if (isToday) appTypography().captionBold else appTypography().caption,
                color = textColor,
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * A full-height highlight-coloured bar placed between weeks. It sets no width of its own, so its
 * size comes from the constraints the strip's measure policy gives it.
 */
@Composable
private fun Divider() {
    Box(
        modifier = Modifier
            .fillMaxHeight(1f)
            .background(ThemeAccessor.colors.background.highlight, RectangleShape)
    )
}


/**
 * The default view model is resolved through Koin from the hosting activity's store, which
 * requires that activity to be a ComponentActivity and shares the instance at activity scope.
 */
@Composable
internal fun WeekCalendarTab(
    calendarState: WeekPagerState,
    pagerState: TabAnimation,
    onRecipeMoreMenuClick: (recipeId: String, position: Offset, uiState: WeekCalendarUiState) -> Unit,
    onWeekChange: (LocalDate) -> Unit,
    modifier: Modifier,
    viewModel: DailyPlanViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
) {
    // The derived state is rebuilt whenever the drag offset changes, so visibleDate tracks
    // calendarState.visibleDate as the strip moves.
    val visibleDate by remember(calendarState.offset.floatValue) {
        derivedStateOf { calendarState.visibleDate }
    }
    val viewState by viewModel.weekState.collectAsStateWithLifecycle()
    val hapticFeedback = LocalHapticFeedback.current
    val isDateInitialized = remember { mutableStateOf(false) }
    // onStart runs each time the lifecycle reaches STARTED. onStop runs on stop or when this
    // leaves composition, so every start is paired with a stop.
    LifecycleStartEffect(viewModel) {
        viewModel.onStart()
        onStopOrDispose { viewModel.onStop() }
    }
    // Also fires on first composition, so the caller learns the initial visible date, not only
    // later changes.
    LaunchedEffect(visibleDate) {
        onWeekChange(visibleDate)
    }
    // The first run only marks the date as initialised, so haptic feedback is skipped at startup
    // and played for each later change of the current date. onDateChange is called in both cases,
    // so the view model always receives the initial date.
    LaunchedEffect(calendarState.getCurrentDate()) {
        if (isDateInitialized.value) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        } else {
            isDateInitialized.value = true
        }
        viewModel.onDateChange(calendarState.getCurrentDate())
    }
    WeeklyCalendarContent(
        calendarState,
        pagerState,
        viewState,
        onRecipeMoreMenuClick,
        modifier
    )
}

@Composable
internal fun WeeklyCalendarContent(
    calendarState: WeekPagerState,
    pagerState: TabAnimation,
    uiState: WeekCalendarUiState,
    onRecipeMoreMenuClick: (recipeId: String, position: Offset, uiState: WeekCalendarUiState) -> Unit,
    modifier: Modifier
) {
    // The loading state draws nothing and attaches no drag handling.
    when (uiState) {
        is WeekCalendarLoading -> Unit
        is WeekCalendarLoaded -> {
            val coroutineScope = rememberCoroutineScope()
            val decaySpec = rememberDecaySpec()
            // Wide screens show a whole week; otherwise three days fit the viewport.
            val visibleDays = if (isWideScreen()) 7 else 3
            // The zone between two weeks: a drag past most of it moves to the next or previous week.
            val pullZoneWidthPx = with(LocalDensity.current) {
                DpSize(
                    dimensionResource(R.dimen.size_56x56),
                    dimensionResource(R.dimen.size_56x56)
                ).width.toPx()
            }
            // Previous week, current week and next week, separated by dividers
            val calendarItems = remember(calendarState.getCurrentDate()) {
                buildList<WeekCalendarItem> {
                    addAll(List(7) { WeekCalendarItem.Day(calendarState.getCurrentDate().minusDays(7L - it)) })
                    add(WeekCalendarSeparator)
                    addAll(List(7) { WeekCalendarItem.Day(calendarState.getCurrentDate().plusDays(it.toLong())) })
                    add(WeekCalendarSeparator)
                    addAll(List(7) { WeekCalendarItem.Day(calendarState.getCurrentDate().plusDays(it + 7L)) })
                }
            }
            val clippedModifier = modifier.fillMaxSize().clipToBounds()
            // The drag delta is subtracted, so dragging to the right lowers the offset and
            // dragging to the left raises it.
            val dragState = rememberDraggableState { delta -> calendarState.setOffset(calendarState.offset.floatValue - delta) }
            // While an animation is running, a touch takes over immediately. onDragStarted cancels
            // any pending scroll, and onDragStopped hands the release velocity to flingEffect with
            // the remembered decay spec.
            val dragModifier = clippedModifier.draggable(
                state = dragState,
                orientation = Orientation.Horizontal,
                startDragImmediately = calendarState.isAnimating.value,
                onDragStarted = { cancelPendingScroll(calendarState, it) },
                onDragStopped = { velocity -> flingEffect(calendarState, coroutineScope, decaySpec, velocity) },
            )
            Layout(
                content = {
                    for (item in calendarItems) {
                        when (item) {
                            is WeekCalendarItem.Day -> key(item.date) {
                                DayCell(
                                    day = uiState.days[item.date],
                                    onRecipeClick = { recipeId -> pagerState.onRecipeClick(recipeId) },
                                    onRecipeMoreMenuClick = { _, recipeId, position ->
                                        onRecipeMoreMenuClick(recipeId, position, uiState)
                                    },
                                )
                            }

                            is WeekCalendarSeparator -> Divider()
                        }
                    }
                },
                modifier = dragModifier,
                measurePolicy = remember(visibleDays, pullZoneWidthPx) { CalendarStripMeasurePolicy(visibleDays, calendarState, pullZoneWidthPx) },
            )
        }
    }
}
