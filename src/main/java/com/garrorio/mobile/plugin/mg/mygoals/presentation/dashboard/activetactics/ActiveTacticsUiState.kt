/*
 * Immutable, serializable state for a calorie-deficit display: two text labels, a current value
 * and band boundaries, plus a loading flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics

import kotlinx.serialization.Serializable

@Serializable
data class ActiveTacticsUiState(
    val calorieDeficitUiState: CalorieDeficitUiState,
    val isLoading: Boolean
) {
    @Serializable
    data class CalorieDeficitUiState(
        val descriptionLabel: String,
        val goalLabel: String,
        val currentCalorieValue: Float,
        val uiThresholds: UiThresholds
    ) {
        /**
         * The five bands are open at both ends: very low has only a stop and very high only a
         * start, while the middle three each take a start and a stop.
         */
        @Serializable
        data class UiThresholds(
            val veryLowThresholdStop: Float,
            val lowThresholdStart: Float,
            val lowThresholdStop: Float,
            val optimalThresholdStart: Float,
            val optimalThresholdStop: Float,
            val highThresholdStart: Float,
            val highThresholdStop: Float,
            val veryHighThresholdStart: Float,
        )
    }
}
