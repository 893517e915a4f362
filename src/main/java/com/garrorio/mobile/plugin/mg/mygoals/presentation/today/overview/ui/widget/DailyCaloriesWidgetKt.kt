/*
 * Draws the daily calories card on the Today overview: a header with a legend toggle, a headline
 * value with an optional goal, a layered progress bar and a collapsible legend with a status
 * description. DailyCaloriesWidget reads a TodayPage, derives two width ratios from its calorie
 * figures and passes them to NutritionGraph. It passes the same page to NutritionLegend and to
 * dailyCaloriesDescriptionResId. The only local state is the legend open flag, which drives both
 * the caret rotation and the AnimatedVisibility of the legend. stripedBrush builds the diagonal
 * stripe fill shared by the bar and the legend swatch, and the preview functions feed hand-built
 * pages through an AppTheme wrapper.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.widget

import androidx.compose.material3.Text
import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.DailyCalories
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.DailyCaloriesStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.emptyTodayPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.TacticsContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.common.NutritionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.common.NutritionLegendItem

/**
 * Composable entry point; isFirstCard only decides whether the legend starts expanded.
 */
@Composable
internal fun DailyCaloriesWidget(page: TodayPage, isFirstCard: Boolean = false) {
    TacticsContainer(
        modifier = Modifier.testTag("daily_calories_tag")
    ) {
        // The remember block has no key, so isFirstCard seeds the flag once; a later recomposition
        // with a different isFirstCard keeps whatever the user last toggled.
        var isLegendOpen by remember { mutableStateOf(isFirstCard) }
        // Animates the caret between 0 and 180 degrees over 300 ms, so the down caret points up
        // while the legend is open; the 300 ms matches the legend's expand and shrink timing.
        val caretRotation by animateFloatAsState(
            targetValue = if (isLegendOpen) 180f else 0f,
            animationSpec = tween(durationMillis = 300),
            label = "CaretRotation"
        )

        // The outer column stacks the header row, the value and graph block, and the animated
        // legend in that order.
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.spacing_2s))) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.spacing_1_5s)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.testTag("daily_calories_title_tag"),
                    text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_dailycalories_title),
                    style = appTypography().title
                )

                // Legend Toggle
                IconButton(
                    onClick = { isLegendOpen = !isLegendOpen },
                    modifier = Modifier
                        .size(DpSize(dimensionResource(R.dimen.size_24x24), dimensionResource(R.dimen.size_24x24)))
                        .testTag("daily_calories_legend_toggle_button_tag")
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_caret_down),
                        contentDescription = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_dailycalories_legendtoggle_description),
                        modifier = Modifier
                            .size(DpSize(dimensionResource(R.dimen.size_16x16), dimensionResource(R.dimen.size_16x16)))
                            .rotate(caretRotation),
                        tint = appColors().content.secondary
                    )
                }
            }

            Column {
                Spacer(modifier = Modifier.size(DpSize(dimensionResource(R.dimen.size_16x16), dimensionResource(R.dimen.size_16x16))))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_25s), Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The headline shows displayedCalories, not consumedCalories; a null value
                    // becomes "--" rather than an empty text.
                    val consumedCaloriesText = page.displayedCalories?.toString() ?: "--"
                    Text(
                        text = consumedCaloriesText,
                        style = appTypography().headline,
                        color = appColors().content.primary
                    )

                    // --- Calories separator ---
                    val caloriesUnitPeriod = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_unit_kcal)
                    val goalCalories = page.dailyCalories?.goalCalories
                    // Without a goal only the unit follows the number, for example "1090 kcal";
                    // with a goal the row reads as value, slash and goal plus unit, for example
                    // "880 / 1800 kcal".
                    if (goalCalories == null) {
                        Text(
                            modifier = Modifier.testTag("daily_calories_consumed_tag"),
                            text = caloriesUnitPeriod,
                            style = appTypography().body,
                            color = appColors().content.secondary
                        )
                    } else {
                        Text(
                            modifier = Modifier.testTag("daily_calories_slash_tag"),
                            text = "/",
                            style = appTypography().body,
                            color = appColors().content.secondary
                        )
                        Text(
                            modifier = Modifier.testTag("daily_calories_goal_tag"),
                            text = "$goalCalories $caloriesUnitPeriod",
                            style = appTypography().body,
                            color = appColors().content.secondary
                        )
                    }
                }

                Spacer(modifier = Modifier.size(DpSize(dimensionResource(R.dimen.size_8x8), dimensionResource(R.dimen.size_8x8))))

                // --- Nutrition Graph ---
                // Without a goal the displayed calories fill the whole bar.
                val graphGoalCalories = page.dailyCalories?.goalCalories ?: page.displayedCalories
                // Each ratio is computed only for a positive denominator, so a null or zero base
                // gives 0f instead of a division by zero. Example with a goal of 1800 and
                // displayed calories of 1480: 1480 / 1800 ≈ 0.82. With no goal the base is the
                // displayed value itself, so the ratio is 1.0 whenever that value is positive.
                val plannedWidthRatio = if (graphGoalCalories != null && graphGoalCalories > 0) {
                    page.displayedCalories?.let { it.toFloat() / graphGoalCalories } ?: 0f
                } else {
                    0f
                }
                // Divides consumedCalories by the same base. Example: 880 consumed against a goal
                // of 1800 gives ≈ 0.49. With no goal, 0 consumed against 1090 displayed gives 0.
                // The ratio is left uncoerced here, so NutritionGraph can still see values above
                // 1.
                val consumedWidthRatio = if (graphGoalCalories != null && graphGoalCalories > 0) {
                    page.dailyCalories?.let { it.consumedCalories.toFloat() / graphGoalCalories } ?: 0f
                } else {
                    0f
                }
                // The bar height takes the height of a square size resource. The striped fill
                // turns to the warning colors only when the page status is PLANNED_EXCEEDING.
                NutritionGraph(
                    modifier = Modifier.fillMaxWidth().testTag("daily_calories_graph_tag"),
                    barHeight = DpSize(dimensionResource(R.dimen.size_12x12), dimensionResource(R.dimen.size_12x12)).height,
                    plannedWidthRatio = plannedWidthRatio,
                    consumedWidthRatio = consumedWidthRatio,
                    reachedGoal = (page.dailyCaloriesStatus == DailyCaloriesStatus.PLANNED_EXCEEDING)
                )
            }

            // Expands and fades the legend in, and shrinks and fades it out, each over 300 ms,
            // driven by the same flag as the caret.
            AnimatedVisibility(
                visible = isLegendOpen,
                enter = expandVertically(animationSpec = tween(durationMillis = 300)) + fadeIn(animationSpec = tween(durationMillis = 300)),
                exit = shrinkVertically(animationSpec = tween(durationMillis = 300)) + fadeOut(animationSpec = tween(durationMillis = 300))
            ) {
                Column {
                    Spacer(modifier = Modifier.size(DpSize(dimensionResource(R.dimen.size_16x16), dimensionResource(R.dimen.size_16x16))))
                    NutritionLegend(page)
                    // The status description appears only when a goal exists, so with no goal the
                    // legend shows just its items.
                    if (page.dailyCalories?.goalCalories != null) {
                        Spacer(modifier = Modifier.size(DpSize(dimensionResource(R.dimen.size_16x16), dimensionResource(R.dimen.size_16x16))))
                        val descriptionResId = page.dailyCaloriesDescriptionResId()
                        Text(
                            modifier = Modifier.testTag("daily_calories_description_tag"),
                            text = stringResource(descriptionResId),
                            style = appTypography().body
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each preview builds a page from fixed consumed, planned and goal figures. The status the card
 * shows comes from the page itself, not from the preview's name.
 */
@FontScalePreviews
@Composable
internal fun DailyCaloriesWidgetOnTrackPreview() {
    DailyCaloriesWidgetPreview(
        page = dailyCaloriesPreviewPage(consumedCalories = 880, plannedCalories = 600, goalCalories = 1800),
        isFirstCard = true
    )
}

// Preview for a plan with calories that exceed the daily goal.
@FontScalePreviews
@Composable
internal fun DailyCaloriesWidgetPlannedExceedingPreview() {
    DailyCaloriesWidgetPreview(
        page = dailyCaloriesPreviewPage(consumedCalories = 1600, plannedCalories = 201, goalCalories = 1800),
        isFirstCard = true
    )
}

@FontScalePreviews
@Composable
internal fun DailyCaloriesWidgetReachedPreview() {
    DailyCaloriesWidgetPreview(
        page = dailyCaloriesPreviewPage(consumedCalories = 1800, plannedCalories = 300, goalCalories = 1800),
        isFirstCard = true
    )
}

/**
 * Leaves isFirstCard at its default of false, so this preview renders with the legend closed.
 */
@FontScalePreviews
@Composable
internal fun DailyCaloriesWidgetCollapsedPreview() {
    DailyCaloriesWidgetPreview(
        page = dailyCaloriesPreviewPage(consumedCalories = 880, plannedCalories = 600, goalCalories = 1800)
    )
}

/**
 * Zero consumed and planned calories against a goal, showing the card with all figures at zero.
 */
@FontScalePreviews
@Composable
internal fun DailyCaloriesWidgetEmptyPreview() {
    DailyCaloriesWidgetPreview(
        page = dailyCaloriesPreviewPage(consumedCalories = 0, plannedCalories = 0, goalCalories = 1800),
        isFirstCard = true
    )
}

/**
 * A null goal takes the unit-only headline, hides the remaining item and the description, and
 * bases the bar on the displayed calories.
 */
@FontScalePreviews
@Composable
internal fun DailyCaloriesWidgetNoGoalPreview() {
    DailyCaloriesWidgetPreview(
        page = dailyCaloriesPreviewPage(consumedCalories = 0, plannedCalories = 1090, goalCalories = null),
        isFirstCard = true
    )
}

@FontScalePreviews
@Composable
internal fun DailyCaloriesWidgetPlannedOnlyOnTrackPreview() {
    DailyCaloriesWidgetPreview(
        page = dailyCaloriesPreviewPage(consumedCalories = 0, plannedCalories = 1480, goalCalories = 1800),
        isFirstCard = true
    )
}

/**
 * Renders the widget inside AppTheme so the previews show themed colors and type.
 */
@Composable
private fun DailyCaloriesWidgetPreview(page: TodayPage, isFirstCard: Boolean = false) {
    AppTheme {
        DailyCaloriesWidget(page = page, isFirstCard = isFirstCard)
    }
}

/**
 * Stacks three full-height bars in one Box; later children draw over earlier ones, so the consumed
 * bar sits on the planned bar, which sits on the muted background.
 */
@Composable
private fun NutritionGraph(
    modifier: Modifier = Modifier,
    barHeight: Dp,
    plannedWidthRatio: Float,
    consumedWidthRatio: Float,
    reachedGoal: Boolean
) {
    val plannedPartBrushPrimaryColor = appColors().surface.stripeDark
    val plannedPartBrushSecondaryColor = appColors().surface.stripeLight
    // The stripe width of 25 px here is wider than the 10 px used for the smaller legend swatch.
    val plannedPartBrush = stripedBrush(plannedPartBrushPrimaryColor, plannedPartBrushSecondaryColor, 25f)

    val plannedExceedingPartBrushPrimaryColor = appColors().content.warning
    val plannedExceedingPartBrushSecondaryColor = appColors().background.warning
    val plannedExceedingPartBrush = stripedBrush(plannedExceedingPartBrushPrimaryColor, plannedExceedingPartBrushSecondaryColor, 25f)

    // The Box takes the bar height so all three bars overlap exactly instead of stacking.
    Box(modifier = modifier.height(barHeight)) {
        val barModifier = Modifier.height(barHeight)

        // Background bar
        NutritionBar(
            modifier = barModifier,
            widthFraction = 1.0f,
            color = appColors().surface.muted
        )

        // Planned portion of the bar.
        NutritionBar(
            modifier = barModifier,
            widthFraction = plannedWidthRatio.coerceIn(0f, 1f),
            brush = if (reachedGoal) plannedExceedingPartBrush else plannedPartBrush,
        )

        // Consumed portion of the bar.
        NutritionBar(
            modifier = barModifier,
            widthFraction = consumedWidthRatio.coerceIn(0f, 1f),
            color = if (consumedWidthRatio > 1.0f) appColors().content.negative else appColors().content.accent
        )
    }
}

/**
 * FlowRow is an experimental layout API, hence the opt-in; the spacing values set the gaps between
 * items and between wrapped lines.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun NutritionLegend(
    page: TodayPage
) {
    val plannedPartBrushPrimaryColor = appColors().surface.stripeDark
    val plannedPartBrushSecondaryColor = appColors().surface.stripeLight
    // The swatch uses the same stripe colors as the planned part of the bar at a narrower stripe,
    // so it reads as the same fill at a small size.
    val plannedPartBrush = stripedBrush(plannedPartBrushPrimaryColor, plannedPartBrushSecondaryColor, 10f)

    // FlowRow wraps legend items that don't fit into one line
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
        itemVerticalAlignment = Alignment.CenterVertically
    ) {
        // The unit string is read once and appended to each item's value; each value falls back to
        // "--" when dailyCalories or the field is null.
        val caloriesUnit = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_unit_kcal)

        // --- Consumed ---
        NutritionLegendItem(
            modifier = Modifier.testTag("daily_calories_legend_consumed_tag"),
            title = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_consumedcaloriesgraph_legend_title),
            subtitle = "${page.dailyCalories?.consumedCalories ?: "--"} $caloriesUnit",
            color = appColors().content.accent
        )

        // --- Planned ---
        NutritionLegendItem(
            modifier = Modifier.testTag("daily_calories_legend_planned_tag"),
            title = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_plannedcaloriesgraph_legend_title),
            subtitle = "${page.dailyCalories?.plannedCalories ?: "--"} $caloriesUnit",
            brush = plannedPartBrush
        )

        // --- Remaining (Hides if no goal is set) ---
        if (page.dailyCalories?.goalCalories != null) {
            // The remaining item exists only with a goal. Its value comes from the page's
            // remainingCalories, not from anything computed in this function.
            NutritionLegendItem(
                modifier = Modifier.testTag("daily_calories_legend_remaining_tag"),
                title = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_remainingcaloriesgraph_legend_title),
                subtitle = "${page.dailyCalories?.remainingCalories ?: "--"} $caloriesUnit",
                color = appColors().surface.muted
            )
        }
    }
}

/**
 * Maps each status to its description string. The when has no else branch, so a new status value
 * must get its own branch before this compiles.
 */
private fun TodayPage.dailyCaloriesDescriptionResId(): Int {
    return when (dailyCaloriesStatus) {
        DailyCaloriesStatus.EMPTY -> com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_dailycalories_description_empty
        DailyCaloriesStatus.ON_TRACK -> com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_dailycalories_description_ontrack
        DailyCaloriesStatus.PLANNED_EXCEEDING -> com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_dailycalories_description_plannedexceeding
        DailyCaloriesStatus.REACHED -> com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_tactics_dailycalories_description_reached
    }
}

/**
 * Copies the empty page and replaces only dailyCalories, so every other field keeps its empty
 * default.
 */
private fun dailyCaloriesPreviewPage(
    consumedCalories: Int,
    plannedCalories: Int,
    goalCalories: Int?
) = emptyTodayPage().copy(
    dailyCalories = DailyCalories(
        consumedCalories = consumedCalories,
        plannedCalories = plannedCalories,
        goalCalories = goalCalories
    )
)

/**
 * Builds a repeating diagonal two-color fill. The hard stop at 0.5 splits each gradient period
 * into equal solid halves, and TileMode.Repeated tiles that period across the shape. The end
 * offset (-w, w/3) sets the stripe angle and spacing; for w = 25 the end is (-25, ≈8.33), so one
 * period spans about 26.4 px along that direction.
 */
fun stripedBrush(
    primaryColor: Color,
    secondaryColor: Color,
    stripeWidth: Float
): Brush {
    // Listing 0.5f twice, once per color, makes the edge between the two colors sharp rather than
    // blended.
    return Brush.linearGradient(
        0f to primaryColor,
        0.5f to primaryColor,
        0.5f to secondaryColor,
        1f to secondaryColor,
        start = Offset.Zero,
        end = Offset(-stripeWidth, stripeWidth / 3),
        tileMode = TileMode.Repeated
    )
}
