/*
 * Feeds the five sample states from CalorieDeficitPreviewData to a @PreviewParameter, so the
 * preview tooling renders one preview for each element of values, in the listed order.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.caloriedeficit

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState

class CalorieDeficitPreviewParameterProvider : PreviewParameterProvider<ActiveTacticsUiState.CalorieDeficitUiState> {
    override val values: Sequence<ActiveTacticsUiState.CalorieDeficitUiState> = sequenceOf(
        calorieDeficitGoal17PreviewData,
        calorieDeficitGoal30PreviewData,
        calorieDeficitGoal70PreviewData,
        calorieDeficitGoal85PreviewData,
        calorieDeficitGoalUnequalPreviewData
    )
}
