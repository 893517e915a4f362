/*
 * Renders a bordered card that shows meal-logging progress toward a target: a title row with a
 * count badge, a status sentence and a segmented progress bar. MealLoggingHint picks the status
 * sentence from the state and the two flags. It then passes the clamped cooked count and the
 * target to MealLoggingProgressBar, which draws one equal-width segment per target meal. The
 * previews render the empty, partial and complete cases.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui

import a_plugin.appTypography

import a_plugin.appColors
import a_plugin.AppTheme
import androidx.compose.material3.Text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBBadgeSize
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBTertiaryBadge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.MealLoggingHintUiState
import com.garrorio.mobile.plugin.template.R

import java.time.format.TextStyle
import java.util.Locale

@Composable
fun MealLoggingHint(
    state: MealLoggingHintUiState,
    modifier: Modifier = Modifier,
    isFrozen: Boolean = false,
    isCookedMealsCountZero: Boolean = false,
) {
    // Branch order decides the text, and completion wins over both flags: cooked 5 of target 5
    // with isFrozen true still shows the complete string. When frozen and reviewDay is null, the
    // text is empty, but both spacers around it still take up space.
    val progressText =
        when {
            state.cookedMealsCount >= state.targetMealsCount ->
                stringResource(R.string.tmde_mobile_mygoals_overview_regenerationindex_meallogging_complete)

            // The weekday is written out in full, using the device's default locale.
            isFrozen ->
                state.reviewDay?.dayOfWeek?.getDisplayName(TextStyle.FULL, Locale.getDefault())?.let { day ->
                    stringResource(R.string.tmde_mobile_mygoals_overview_regenerationindex_meallogging_frozen, day)
                } ?: ""

            // This flag is passed in separately and is not read from state.cookedMealsCount, so
            // the caller must keep the two consistent. With cooked 0 and the flag false, the
            // default string is shown.
            isCookedMealsCountZero ->
                stringResource(R.string.tmde_mobile_mygoals_overview_regenerationindex_meallogging_start, state.targetMealsCount)

            else ->
                stringResource(R.string.tmde_mobile_mygoals_overview_regenerationindex_meallogging_default, state.targetMealsCount)
        }

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .itemBorder(
                    padding = PaddingValues(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1_5s)),
                    borderShape = RoundedCornerShape(dimensionResource(com.garrorio.evromex.R.dimen.radius_r)),
                    borderColor = appColors().border.primary,
                ),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(R.string.tmde_mobile_mygoals_overview_regenerationindex_meallogging_title),
                style = appTypography().label,
                color = appColors().text.primary,
                modifier = Modifier.weight(1f),
            )
            // The badge shows the raw, unclamped counts, so 7/5 can appear here while the bar
            // below simply fills all 5 segments.
            FSBTertiaryBadge(
                text = "${state.cookedMealsCount}/${state.targetMealsCount}",
                size = FSBBadgeSize.Small,
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_0_5s)))
        Text(
            text = progressText,
            style = appTypography().body,
            color = appColors().text.secondary,
        )
        Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))
        // coerceIn keeps the filled count within 0..target, e.g. 7 of 5 becomes 5. It throws
        // IllegalArgumentException if the target is negative, because the range minimum would then
        // exceed the maximum.
        MealLoggingProgressBar(
            currentMeals = state.cookedMealsCount.coerceIn(0, state.targetMealsCount),
            targetMeals = state.targetMealsCount,
        )
    }
}

@Composable
private fun MealLoggingProgressBar(
    currentMeals: Int,
    targetMeals: Int,
    modifier: Modifier = Modifier,
) {
    // The Int overload of RoundedCornerShape takes a percentage of the shape's size for every
    // corner, so the end segments get slightly rounded corners and the middle ones stay square.
    val shapeFirst = RoundedCornerShape(6)
    val shapeMiddle = RectangleShape
    val shapeLast = RoundedCornerShape(9)

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1_5s)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(com.garrorio.evromex.R.dimen.spacing_0_25s)),
    ) {
        // A target of 0 draws no segments, leaving an empty row of fixed height. With a target of
        // 1, index 0 matches the first branch, so only shapeFirst is used.
        repeat(targetMeals) { index ->
            val shape =
                when (index) {
                    0 -> shapeFirst
                    targetMeals - 1 -> shapeLast
                    else -> shapeMiddle
                }
            // A segment is filled when its index is below the clamped count: 2 of 5 fills indices
            // 0 and 1 and leaves 2 to 4 muted.
            val color =
                if (index < currentMeals) {
                    appColors().content.accent
                } else {
                    appColors().surface.muted
                }

            // Each segment has weight 1, so the row width minus the fixed gaps is split evenly
            // among the segments.
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(color, shape),
            )
        }
    }
}

/**
 * Checks layout across font scales in the zero case; the flag is set, so the start string with
 * target 5 is shown.
 */
@FontScalePreviews
@Composable
private fun MealLoggingHintEmptyPreview() {
    AppTheme {
        MealLoggingHint(
            state =
                MealLoggingHintUiState(
                    cookedMealsCount = 0,
                    targetMealsCount = 5,
                ),
            isCookedMealsCountZero = true,
        )
    }
}

@Preview
@Composable
private fun MealLoggingHintPartialPreview() {
    AppTheme {
        MealLoggingHint(
            state =
                MealLoggingHintUiState(
                    cookedMealsCount = 2,
                    targetMealsCount = 5,
                ),
        )
    }
}

/**
 * Cooked equals target here, so the first branch gives the complete string and all five segments
 * are filled.
 */
@Preview
@Composable
private fun MealLoggingHintCompletePreview() {
    AppTheme {
        MealLoggingHint(
            state =
                MealLoggingHintUiState(
                    cookedMealsCount = 5,
                    targetMealsCount = 5,
                ),
        )
    }
}
