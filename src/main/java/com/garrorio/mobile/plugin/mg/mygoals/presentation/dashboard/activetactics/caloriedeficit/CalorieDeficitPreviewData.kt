/*
 * Builds sample CalorieDeficitUiState values for Compose previews. Four of them share the same
 * labels and default thresholds and differ only in the marker position, which is already a 0..1
 * fraction rather than a kcal amount. A fifth uses a narrower optimal band. The thresholds come
 * from UiThresholdsCalculator, so any change to its rules changes every preview, and an ordering
 * violation here throws when these values are initialized.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.caloriedeficit

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.calculator.UiThresholdsCalculator

val calorieDeficitGoal17PreviewData = ActiveTacticsUiState.CalorieDeficitUiState(
    descriptionLabel = "Your calory intake is too low.",
    goalLabel = "Goal: 1.500-2.000 kcal",
    currentCalorieValue = 0.17f,
    uiThresholds = getDefaultThresholds()
)

val calorieDeficitGoal30PreviewData = ActiveTacticsUiState.CalorieDeficitUiState(
    descriptionLabel = "Your calory intake is too low.",
    goalLabel = "Goal: 1.500-2.000 kcal",
    currentCalorieValue = 0.3f,
    uiThresholds = getDefaultThresholds()
)

val calorieDeficitGoal70PreviewData = ActiveTacticsUiState.CalorieDeficitUiState(
    descriptionLabel = "Your calory intake is too low.",
    goalLabel = "Goal: 1.500-2.000 kcal",
    currentCalorieValue = 0.7f,
    uiThresholds = getDefaultThresholds()
)

val calorieDeficitGoal85PreviewData = ActiveTacticsUiState.CalorieDeficitUiState(
    descriptionLabel = "Your calory intake is too low.",
    goalLabel = "Goal: 1.500-2.000 kcal",
    currentCalorieValue = 0.85f,
    uiThresholds = getDefaultThresholds()
)

/**
 * The thresholds 150, 200 and 300 normalize to 0.15, 0.2 and 0.3, so the optimal band is much
 * narrower and the high band much wider than in the default set.
 */
val calorieDeficitGoalUnequalPreviewData = ActiveTacticsUiState.CalorieDeficitUiState(
    descriptionLabel = "Your calory intake is too low.",
    goalLabel = "Goal: 1.500-2.000 kcal",
    currentCalorieValue = 0.17f,
    uiThresholds = UiThresholdsCalculator().calculateUiThresholds(
        min = 0f,
        max = 1000f,
        lowThreshold = 150f,
        optimalThreshold = 200f,
        highThreshold = 300f,
        veryHighThreshold = 850f,
    )
)

/**
 * On a 0..1000 scale these thresholds normalize to 0.15, 0.3, 0.7 and 0.85. A new calculator is
 * created on each call, and it holds no state.
 */
private fun getDefaultThresholds(): ActiveTacticsUiState.CalorieDeficitUiState.UiThresholds {
    return UiThresholdsCalculator().calculateUiThresholds(
        min = 0f,
        max = 1000f,
        lowThreshold = 150f,
        optimalThreshold = 300f,
        highThreshold = 700f,
        veryHighThreshold = 850f
    )
}
