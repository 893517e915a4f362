/*
 * Describes the three states of the regeneration index view. Every state exposes chart info and a
 * meal logging hint, so the UI can read both without first checking which state it holds.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models

sealed interface RegenerationIndexUiState {
    val chartInfo: RegenerationIndexChartInfo
    val mealLoggingHint: MealLoggingHintUiState
    data class Active(
        override val chartInfo: RegenerationIndexChartInfo = RegenerationIndexChartInfo(),
        val nextUpdateInDays: Int? = null,
        override val mealLoggingHint: MealLoggingHintUiState = MealLoggingHintUiState()
    ) : RegenerationIndexUiState

    /**
     * Unlike the other states, its default hint targets 10 logged meals.
     */
    data class InsufficientData(
        override val chartInfo: RegenerationIndexChartInfo = RegenerationIndexChartInfo(),
        override val mealLoggingHint: MealLoggingHintUiState = MealLoggingHintUiState(
            targetMealsCount = 10
        )
    ) : RegenerationIndexUiState

    /**
     * lastUpdateWeeks has no default, so every Frozen state must be built with it.
     */
    data class Frozen(
        override val chartInfo: RegenerationIndexChartInfo = RegenerationIndexChartInfo(),
        val lastUpdateWeeks: Int,
        override val mealLoggingHint: MealLoggingHintUiState = MealLoggingHintUiState()
    ) : RegenerationIndexUiState
}
