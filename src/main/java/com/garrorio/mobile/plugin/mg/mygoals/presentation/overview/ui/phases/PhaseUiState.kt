/*
 * Closed set of UI states for program phases; a when over PhaseUiState must cover all six cases,
 * and only the three states holding a card can carry a programId.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

sealed interface PhaseUiState {
    /**
     * Defaults to null, so Loading, Error and Hidden always report no programId; the other states
     * set it through their constructors.
     */
    val programId: String? get() = null

    data object Loading: PhaseUiState

    /**
     * Only this state carries the learn-more module and nugget ids, both null unless passed.
     */
    data class Intro(
        val programName: String,
        val cardUiState: CurrentPhaseActionCardUiState,
        override val programId: String? = null,
        val learnMoreModuleId: String? = null,
        val learnMoreNuggetId: String? = null,
    ): PhaseUiState

    data class ContinueNextPhase(
        val programName: String,
        val cardUiState: CurrentPhaseActionCardUiState,
        override val programId: String? = null,
    ) : PhaseUiState

    /**
     * The default card comes from currentPhaseGoalAchievedUiState, called on each
     * construction unless a card is passed.
     */
    data class GoalAchieved(
        val programName: String,
        val cardUiState: CurrentPhaseActionCardUiState = currentPhaseGoalAchievedUiState,
        override val programId: String? = null,
    ) : PhaseUiState

    data class Error(
        val message: String,
        val programName: String = "",
    ) : PhaseUiState

    data object Hidden : PhaseUiState
}
