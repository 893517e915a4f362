/*
 * Turns the active program and phase data into one of four phase-card states for the overview. It
 * returns Hidden when there is no program title. Otherwise an achieved goal wins, then continuing
 * to the next phase, and an intro card with learn-more targets is the fallback.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.mapper

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.CurrentPhaseActionCardUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.currentPhaseGoalAchievedUiState
import com.garrorio.mobile.plugin.template.R

import kotlinx.serialization.json.JsonObject

internal class OverviewPhaseStateMapper {

    fun map(
        activeProgramTitle: String?,
        activeProgramId: String?,
        activePhase: OverviewPhase?,
        learnMoreModuleId: String?,
        learnMoreNuggetId: String?,
        isLastPhase: Boolean,
        isGoalAchieved: Boolean,
        nextPhaseDescription: JsonObject?,
    ): PhaseUiState {
        // A null title hides the card whatever the other inputs are, even when isGoalAchieved is
        // true.
        if (activeProgramTitle == null) return PhaseUiState.Hidden

        val phaseTitle = activePhase?.title
        val phaseDescription = activePhase?.description
        // Comparing with true treats a null phase, or a null flag, as not completable.
        val isPhaseCompletable = activePhase?.isCompletable == true

        // Branch order sets priority. For example, with isGoalAchieved=false, isLastPhase=false
        // and a completable phase the result is ContinueNextPhase. With isLastPhase=true it falls
        // through to Intro. With isGoalAchieved=true it is GoalAchieved no matter what the other
        // two values are.
        return when {
            // Starts from the shared goal-achieved card template and replaces only its rich
            // description with the active phase's description.
            isGoalAchieved -> PhaseUiState.GoalAchieved(
                programName = activeProgramTitle,
                cardUiState = currentPhaseGoalAchievedUiState.copy(
                    richDescription = phaseDescription,
                ),
                programId = activeProgramId,
            )

            // This card shows the next phase's description rather than the active one's, and it
            // uses a fixed title resource instead of the phase title.
            !isLastPhase && isPhaseCompletable -> PhaseUiState.ContinueNextPhase(
                programName = activeProgramTitle,
                cardUiState =
                CurrentPhaseActionCardUiState(
                    phaseTitleResId = R.string.tmde_mobile_mygoals_overview_phase_title_continuenextphase,
                    richDescription = nextPhaseDescription,
                    primaryActionTextResId = R.string.tmde_mobile_mygoals_overview_button_continuephase,
                ),
                programId = activeProgramId,
            )

            else -> PhaseUiState.Intro(
                programName = activeProgramTitle,
                cardUiState = CurrentPhaseActionCardUiState(
                    phaseTitle = phaseTitle,
                    richDescription = phaseDescription,
                    primaryActionTextResId = R.string.tmde_mobile_mygoals_general_button_learnmore,
                    descriptionResId = R.string.tmde_mobile_mygoals_overview_phase_message_learnmore,
                ),
                programId = activeProgramId,
                learnMoreModuleId = learnMoreModuleId,
                learnMoreNuggetId = learnMoreNuggetId,
            )
        }
    }
}
