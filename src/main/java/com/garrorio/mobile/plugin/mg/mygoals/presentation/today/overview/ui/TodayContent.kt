/*
 * Renders the Today screen: a header with previous and next arrows around a date title, a
 * horizontal pager of day pages, a floating add button, and up to three overlays chosen by flags
 * in TodayContentState. Page navigation runs in a loop: the caller changes
 * viewState.currentPageIndex, an effect animates the pager to that index, and the pager's settled
 * page is reported back through onPageChanged. The pager ignores swipes, so only state changes
 * move it. The caller owns the add-meal-time sheet: the sheet shows while bottomSheetVisible is
 * true, and the button and the sheet's dismissal both call onToggleAddMealTimeSheet.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.Line
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.MealPlan
import com.garrorio.mobile.plugin.template.R as TemplateR
import com.garrorio.uicomponents.android.fsb.compose.*
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * Wraps the meal-time picker in a modal sheet and hides the sheet with its animation before
 * reporting a cancel or a selection to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddMealTimeBottomSheet(
    onDismiss: () -> Unit,
    onMealTimeSelected: (UseCaseMealTimes) -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full height, so it
    // has no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // hide() suspends, so it needs a coroutine scope; this one is tied to the sheet's place in the
    // composition.
    val scope = rememberCoroutineScope()
    // A swipe down or a scrim tap calls onDismiss directly, without the hide wrapper used by the
    // buttons below.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {
        // The sheet is hidden first; the callbacks run once the hide animation has completed.
        AddMealTimeBottomSheetContent(
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also runs when the hide job is cancelled, so this check
                    // calls onDismiss only if the sheet is really gone.
                    if (!sheetState.isVisible) {
                        onDismiss()
                    }
                }
            },
            onMealTimeSelected = { mealTime ->
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // The selection is reported before onDismiss, so the caller receives the
                    // chosen meal time before the toggle closes the sheet. Unlike cancel, this
                    // path does not check isVisible.
                    onMealTimeSelected(mealTime)
                    onDismiss()
                }
            }
        )
    }
}

/**
 * Holds the sheet body apart from ModalBottomSheet so the preview can render it alone; onDismiss
 * defaults to a no-op for that reason.
 */
@Composable
private fun AddMealTimeBottomSheetContent(
    onDismiss: () -> Unit = {},
    onMealTimeSelected: (UseCaseMealTimes) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
            .padding(
                top = dimensionResource(R.dimen.spacing_3s),
                bottom = dimensionResource(R.dimen.spacing_1s)
            )
    ) {
        Text(
            text = stringResource(TemplateR.string.tmde_mobile_mygoals_today_mealplan_addmealtime_title),
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.spacing_1_5s))
                .testTag("today_add_meal_time_bottom_sheet_title_tag"),
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))
        // Each of the three options maps to exactly one UseCaseMealTimes constant, passed
        // unchanged to onMealTimeSelected.
        MealTimeOption(
            icon = R.drawable.ic_gather_ingredients,
            title = stringResource(TemplateR.string.tmde_mobile_mygoals_today_mealplan_breakfastsection_title),
            onClick = { onMealTimeSelected(UseCaseMealTimes.BREAKFAST) }
        )
        MealTimeOption(
            icon = R.drawable.ic_boiled_rice,
            title = stringResource(TemplateR.string.tmde_mobile_mygoals_today_mealplan_lunchsection_title),
            onClick = { onMealTimeSelected(UseCaseMealTimes.LUNCH) }
        )
        MealTimeOption(
            icon = R.drawable.ic_servings,
            title = stringResource(TemplateR.string.tmde_mobile_mygoals_today_mealplan_dinnersection_title),
            onClick = { onMealTimeSelected(UseCaseMealTimes.DINNER) }
        )
        Line(spacing = dimensionResource(R.dimen.spacing_1s))

        // Cancel goes through onDismiss; inside the sheet that means hide first, then the
        // isVisible-checked dismissal.
        renderTextButton(
            onClick = onDismiss,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("today_add_meal_time_bottom_sheet_cancel_button_tag"),
            text = stringResource(TemplateR.string.tmde_general_button_cancel)
        )
    }
}

/**
 * Renders only the sheet body in a MaterialTheme, since the modal wrapper needs a live sheet
 * state.
 */
@FontScalePreviews
@Composable
private fun AddMealTimeBottomSheetPreview() {
    MaterialTheme {
        AddMealTimeBottomSheetContent(
            onMealTimeSelected = {}
        )
    }
}

/**
 * An icon-only circular button; the caller chooses its position through modifier, and the test tag
 * is added after the caller's modifiers.
 */
@Composable
fun AddMealTimeButton(
    modifier: Modifier,
    onAddMealTimeClick: () -> Unit
) {
    FSBTextIconButton(
        onClick = onAddMealTimeClick,
        modifier = modifier.testTag("today_add_meal_time_button_tag"),
        iconVector = ImageVector.vectorResource(R.drawable.ic_plus),
        contentPadding = PaddingValues(dimensionResource(R.dimen.spacing_2s)),
        shape = CircleShape
    )
}

/**
 * One tappable row of the picker; icon is a drawable resource id passed to painterResource.
 */
@Composable
private fun MealTimeOption(
    icon: Int,
    title: String,
    onClick: () -> Unit
) {
    // clip comes before clickable so the ripple stays inside the rounded shape, and padding comes
    // after it so the padded area is part of the touch target.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(
                horizontal = dimensionResource(R.dimen.spacing_1_5s),
                vertical = dimensionResource(R.dimen.spacing_1s)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no content description and invisibleToUser, screen readers announce only the title
        // text of the row.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.size_24x24))
                .semantics { invisibleToUser() }
                .testTag("meal_time_option_icon_tag"),
            tint = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_1_5s)))
        Text(
            text = title,
            modifier = Modifier.testTag("meal_time_option_title_tag"),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * This preview and the two below each render TodayContent with a default TodayContentState and no
 * callbacks.
 */
@FontScalePreviews
@Composable
fun TodayContentFastingDayEmptyStatePreview() {
    MaterialTheme {
        TodayContent(viewState = TodayContentState())
    }
}

@FontScalePreviews
@Composable
fun TodayContentNonFastingDayEmptyStatePreview() {
    MaterialTheme {
        TodayContent(viewState = TodayContentState())
    }
}

@FontScalePreviews
@Composable
fun TodayContentWithBehaviourTacticPreview() {
    MaterialTheme {
        TodayContent(viewState = TodayContentState())
    }
}

/**
 * Lays out the header and pager in a full-size Box, overlays the add button, and adds each dialog
 * as a sibling of the Box when its flag is set.
 */
@Composable
fun TodayContent(
    modifier: Modifier = Modifier,
    viewState: TodayContentState,
    onPreviousPage: () -> Unit = {},
    onNextPage: () -> Unit = {},
    onPageChanged: (Int) -> Unit = {},
    onMealTimeSelected: (String, UseCaseMealTimes) -> Unit = { _, _ -> },
    onAddMealTimeSelected: (UseCaseMealTimes) -> Unit = {},
    onMealTimeDismiss: (UseCaseMealTimes) -> Unit = {},
    onTacticAction: () -> Unit = {},
    onTacticDismiss: () -> Unit = {},
    onAddMore: () -> Unit = {},
    onShowAll: () -> Unit = {},
    onFlexOptionClick: (String) -> Unit = {},
    // Used by the add button and by the bottom sheet's dismissal alike.
    onToggleAddMealTimeSheet: () -> Unit = {},
    onRecipeClick: (String) -> Unit = {},
    onScrollToMealTimeHandled: () -> Unit = {},
    onDeleteConfirm: () -> Unit = {},
    onDeleteCancel: () -> Unit = {},
    onMoveDateSelected: (LocalDate) -> Unit = {},
    onMoveDateDismiss: () -> Unit = {},
) {
    // The pager starts at page 0 and reads its page count from viewState.pagesCount through this
    // lambda.
    val pagerState = rememberPagerState { viewState.pagesCount }

    // Keyed on currentPageIndex, so it restarts on each index change and also runs on first
    // composition. For example, a starting index of 3 animates the pager from page 0 to page 3.
    LaunchedEffect(viewState.currentPageIndex) {
        pagerState.animateScrollToPage(viewState.currentPageIndex)
    }

    LaunchedEffect(pagerState) {
        // snapshotFlow emits only when currentPage changes, beginning with its first value. During
        // an animation across several pages, it can report the pages passed on the way.
        snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
    }

    ProvideShimmerProgress {
        // A Box lets the add button sit at the bottom end on top of the scrolling page content.
        Box(modifier = modifier.fillMaxSize()) {
            Column(modifier = Modifier.align(Alignment.TopCenter)) {
                TodayHeader(
                    viewState = viewState,
                    onPreviousPage = onPreviousPage,
                    onNextPage = onNextPage
                )

                TodayHorizontalPager(
                    viewState = viewState,
                    pagerState = pagerState,
                    onRecipeClick = onRecipeClick,
                    onMealTimeSelected = onMealTimeSelected,
                    onTacticAction = onTacticAction,
                    onTacticDismiss = onTacticDismiss,
                    onFlexOptionClick = onFlexOptionClick,
                    onShowAll = onShowAll,
                    onAddMore = onAddMore,
                    onMealTimeDismiss = onMealTimeDismiss,
                    selectedFlexOptionId = viewState.choosingFlexOptionId,
                    onScrollToMealTimeHandled = onScrollToMealTimeHandled
                )
            }

            // The add button is left out while the view state is loading.
            if (!viewState.isLoading) {
                AddMealTimeButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(
                            end = dimensionResource(R.dimen.spacing_2s),
                            bottom = dimensionResource(R.dimen.spacing_2s)
                        ),
                    onAddMealTimeClick = onToggleAddMealTimeSheet
                )
            }
        }
    }

    // Each overlay sits outside the Box, so it stacks over the whole screen, and it is removed as
    // soon as its flag turns false.
    if (viewState.bottomSheetVisible) {
        AddMealTimeBottomSheet(
            onDismiss = onToggleAddMealTimeSheet,
            onMealTimeSelected = onAddMealTimeSelected
        )
    }

    // The third argument is true only while the deletion state is Loading.
    if (viewState.deleteConfirmationVisible) {
        DeleteRecipeConfirmationAlert(
            onDeleteConfirm,
            onDeleteCancel,
            viewState.mealDeletionState is MealDeletionState.Loading
        )
    }

    if (viewState.isMoveDatePickerVisible) {
        // The last argument is true only while the meal update state is Loading.
        MoveDatePickerAlert(onMoveDateSelected, onMoveDateDismiss, viewState.mealUpdateState is MealUpdateState.Loading)
    }
}

/**
 * Shows the arrow buttons and a title for the current page; each arrow is enabled only by its
 * availability flag in the view state.
 */
@Composable
fun TodayHeader(
    viewState: TodayContentState,
    onPreviousPage: () -> Unit = {},
    onNextPage: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background, RectangleShape),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both arrows are 48 by 48 and have no content description.
        IconButton(
            onClick = onPreviousPage,
            modifier = Modifier
                .size(
                    DpSize(
                        dimensionResource(R.dimen.size_48x48),
                        dimensionResource(R.dimen.size_48x48)
                    )
                )
                .testTag("today_header_previous_page_button_tag"),
            enabled = viewState.isPreviousPageAvailable
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = null
            )
        }

        // A change of currentPageIndex cross-fades the old and new titles over 400 ms each. An
        // index outside pages falls back to viewState.currentPage.
        AnimatedContent(
            targetState = viewState.currentPageIndex,
            transitionSpec = { fadeIn(tween(400)) togetherWith fadeOut(tween(400)) },
            label = "TodayPageTitle"
        ) { pageIndex ->
            val page = viewState.pages.getOrElse(pageIndex) { viewState.currentPage }
            // A page without a formatted date shows no title, while SpaceBetween keeps the arrows
            // at the two edges.
            val formattedDate = page.formattedDate ?: return@AnimatedContent
            // Today's page inserts the date into the localized today title; other days show the
            // formatted date alone.
            val title = if (page.isToday) {
                stringResource(TemplateR.string.tmde_mobile_mygoals_today_title, formattedDate)
            } else {
                formattedDate
            }
            Text(
                text = title,
                modifier = Modifier.testTag("today_header_title_tag"),
                style = MaterialTheme.typography.titleMedium
            )
        }

        IconButton(
            onClick = onNextPage,
            modifier = Modifier
                .size(
                    DpSize(
                        dimensionResource(R.dimen.size_48x48),
                        dimensionResource(R.dimen.size_48x48)
                    )
                )
                .testTag("today_header_next_page_button_tag"),
            enabled = viewState.isNextPageAvailable
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        }
    }
}

@Composable
fun TodayHorizontalPager(
    viewState: TodayContentState,
    pagerState: PagerState,
    onRecipeClick: (String) -> Unit = {},
    onMealTimeSelected: (String, UseCaseMealTimes) -> Unit = { _, _ -> },
    onTacticAction: () -> Unit = {},
    onTacticDismiss: () -> Unit = {},
    onFlexOptionClick: (String) -> Unit = {},
    onShowAll: () -> Unit,
    onAddMore: () -> Unit,
    onMealTimeDismiss: (UseCaseMealTimes) -> Unit = {},
    selectedFlexOptionId: String? = null,
    onScrollToMealTimeHandled: () -> Unit = {},
) {
    // User scrolling is off, so pages change only through pagerState, which the effects in
    // TodayContent drive from the view state.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false
    ) { pageIndex ->
        val page = viewState.pages.getOrNull(pageIndex) ?: viewState.currentPage
        // An index outside pages renders currentPage, and a page that is still loading shows the
        // skeleton instead of content.
        if (page.isLoading) {
            TodayPageLoadingSkeleton()
        } else {
            // One requester is remembered per page composition and is handed to MealPlan together
            // with scrollToMealTime.
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            // Only the current page runs the scroll effect, so pages beside it in the pager don't
            // take the request.
            if (pageIndex == viewState.currentPageIndex) {
                // Keyed on scrollToMealTime: a non-null value scrolls once and then calls
                // onScrollToMealTimeHandled. When the caller clears the value to null, the effect
                // restarts and does nothing.
                LaunchedEffect(viewState.scrollToMealTime) {
                    if (viewState.scrollToMealTime != null) {
                        bringIntoViewRequester.bringIntoView()
                        onScrollToMealTimeHandled()
                    }
                }
            }
            // Each page scrolls vertically on its own. The padding adds up to spacing_3s at the
            // top and spacing_3s plus spacing_7s at the bottom, with 24 dp between sections.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                    .padding(vertical = dimensionResource(R.dimen.spacing_3s))
                    .padding(bottom = dimensionResource(R.dimen.spacing_7s)),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // Each behaviour tactic is rendered as its own AISummary, in list order, above the
                // top summary.
                if (!page.behaviorTactic.isNullOrEmpty()) {
                    for (tactic in page.behaviorTactic) {
                        AISummary(tactic.title, tactic.description, false)
                    }
                }
                // toTopAiSummaryPage() is called twice, once for the title and once for the
                // description.
                if (page.hasTopAiSummary) {
                    AISummary(
                        page.toTopAiSummaryPage().aiSummaryTitle,
                        page.toTopAiSummaryPage().aiSummaryDescription,
                        false,
                        testTag = "ai_summary_top_tag"
                    )
                }
                Tactics(page, onTacticAction, onTacticDismiss)
                // The adapter lambda drops clicks whose meal time is null, so onMealTimeSelected
                // only ever receives a non-null UseCaseMealTimes.
                MealPlan(
                    page,
                    onRecipeClick,
                    { id, time -> if (time != null) onMealTimeSelected(id, time) },
                    onFlexOptionClick,
                    onAddMore,
                    onShowAll,
                    onMealTimeDismiss,
                    selectedFlexOptionId,
                    viewState.scrollToMealTime,
                    bringIntoViewRequester
                )
            }
        }
    }
}
