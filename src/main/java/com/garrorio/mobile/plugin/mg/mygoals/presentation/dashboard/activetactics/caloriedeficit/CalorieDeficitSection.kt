/*
 * Draws the calorie deficit section: a title, a threshold bar with a position marker, and the
 * description and goal labels. The bar is a full-width rounded Spacer painted with a horizontal
 * gradient whose stops come from UiThresholds. The marker is a thin Spacer offset by start padding
 * computed from the measured width. Both use the same 0..1 scale, so the value and the thresholds
 * must be normalized against the same range. The preview renders each provider state inside
 * AppTheme.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.caloriedeficit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import a_plugin.AppTheme

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState

import androidx.compose.ui.graphics.Brush

/**
 * currentCalorieValue is read as a fraction of the bar width, not as a kcal amount, and modifier
 * applies only to the outer Column.
 */
@Composable
fun CalorieDeficitSection(
    descriptionLabel: String,
    goalLabel: String,
    currentCalorieValue: Float,
    uiThresholds: ActiveTacticsUiState.CalorieDeficitUiState.UiThresholds,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = "Calorie Deficit",
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary
        )

        CalorieDeficitProgressItem(currentCalorieValue, uiThresholds)

        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = descriptionLabel,
                style = AppTheme.typography.caption,
                color = AppTheme.colors.text.primary
            )
            Text(
                text = goalLabel,
                style = AppTheme.typography.label,
                color = AppTheme.colors.text.secondary
            )
        }
    }
}

@Composable
private fun CalorieDeficitProgressItem(
    currentCalorieValue: Float,
    uiThresholds: ActiveTacticsUiState.CalorieDeficitUiState.UiThresholds
) {
    // BoxWithConstraints is needed to read maxWidth for the marker offset. CenterStart centres the
    // thin bar and the 28.dp marker vertically on one line while keeping both anchored at the left
    // edge.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        val achievedGoalWidth = 3.dp

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = getBrush(uiThresholds),
                    shape = CircleShape
                )
                .height(dimensionResource(R.dimen.spacing_1_5s))
        )

        // Example: a 300.dp bar and a value of 0.17 give 51.dp, which is adjusted to 49.5.dp so
        // the 3.dp marker is centred on the value. A value above 1 places the marker beyond the
        // end of the bar.
        val achievedGoalPositionX = maxWidth * currentCalorieValue
        val achievedGoalPositionXAdjusted =
            achievedGoalPositionX.adjustForLineWidth(achievedGoalWidth)
        // padding comes before background, so the offset stays empty space and only the 3.dp-wide
        // area after it is filled with the accent colour.
        Spacer(
            modifier = Modifier
                .padding(start = achievedGoalPositionXAdjusted)
                .background(
                    color = AppTheme.colors.text.accent,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_0_5s))
                )
                .width(achievedGoalWidth)
                .height(28.dp)
        )
    }
}

// Shifts the marker left by half its width so it is centred on the value; non-positive positions stay at 0.
private fun Dp.adjustForLineWidth(achievedGoalWidth: Dp): Dp {
    return if (this <= 0.dp) {
        0.dp
    } else {
        (this - achievedGoalWidth / 2).coerceAtLeast(0.dp)
    }
}

@Composable
private fun getBrush(uiThresholds: ActiveTacticsUiState.CalorieDeficitUiState.UiThresholds): Brush {
    // All colours use 0.7 alpha. The very-low and very-high ends share one colour, and so do the
    // low and high bands.
    val veryHighAndLowColor = AppTheme.colors.content.negative.copy(alpha = 0.7f)
    val neutralColor = AppTheme.colors.content.warning.copy(alpha = 0.7f)
    val optimalColor = AppTheme.colors.content.success.copy(alpha = 0.7f)

    // Stops must be ascending. Colours blend between stops, so each two-stop band from the
    // calculator gives a short, nearly hard transition, and the end colour is held before the
    // first stop and after the last. An endX of infinity stretches the gradient across the full
    // drawn width.
    return Brush.horizontalGradient(
        *arrayOf(
            uiThresholds.veryLowThresholdStop to veryHighAndLowColor,
            uiThresholds.lowThresholdStart to neutralColor,
            uiThresholds.lowThresholdStop to neutralColor,
            uiThresholds.optimalThresholdStart to optimalColor,
            uiThresholds.optimalThresholdStop to optimalColor,
            uiThresholds.highThresholdStart to neutralColor,
            uiThresholds.highThresholdStop to neutralColor,
            uiThresholds.veryHighThresholdStart to veryHighAndLowColor
        ),
        startX = 0f,
        endX = Float.POSITIVE_INFINITY
    )
}


@FontScalePreviews
@Composable
private fun CalorieDeficitSectionPreview(@PreviewParameter(CalorieDeficitPreviewParameterProvider::class) uiState: ActiveTacticsUiState.CalorieDeficitUiState) {
    AppTheme {
        CalorieDeficitSection(
            descriptionLabel = uiState.descriptionLabel,
            goalLabel = uiState.goalLabel,
            currentCalorieValue = uiState.currentCalorieValue,
            uiThresholds = uiState.uiThresholds
        )
    }
}
