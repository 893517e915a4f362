/*
 * Holds the immutable screen state for the daily guidance next-steps list and derives what the UI
 * shows from it. Steps come only from a Success fetching state, are filtered to those whose time
 * window contains the current instant, and are then sorted or looked up by the selected id. Every
 * derived getter recomputes on each access and reads Instant.now(), so the same state can yield
 * different steps as time passes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model

import a_plugin.AppLogger
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.FormStepContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.GeneralFeedbackContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeFeedbackContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeSliderContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.ToMarkDoneContent
import java.time.Instant

internal data class DailyGuidanceNextStepsListState(
    val stepsFetchingState: DailyGuidanceNextStepsFetchingState = DailyGuidanceNextStepsFetchingState.Hidden,
    val toMarkDoneContent: ToMarkDoneContent? = null,
    val recipeSliderContent: RecipeSliderContent? = null,
    val formStepContent: FormStepContent? = null,
    val recipeFeedbackContent: RecipeFeedbackContent? = null,
    val generalFeedbackContent: GeneralFeedbackContent? = null,
    val weightInput: String = "",
    val isWeightSaving: Boolean = false,
    val isWeightSaveEnabled: Boolean = false,
    val hasWeightError: Boolean = false,
    val selectedStepId: String? = null,
    val cookTodayOptionState: CookTodayOptionState? = null,
    val isSendingFeedback: Boolean = false,
) {
    val isMarkDoneSheetActive: Boolean get() = toMarkDoneContent != null
    /**
     * False both when the slider content is null and when its recipe list is empty.
     */
    val isRecipeSliderActive: Boolean get() = recipeSliderContent?.recipes.isNullOrEmpty().not()
    /**
     * Either feedback kind opens the same feedback sheet.
     */
    val isFeedbackSheetActive: Boolean get() = generalFeedbackContent != null || recipeFeedbackContent != null
    val isFormSheetActive: Boolean get() = formStepContent != null

    /**
     * Any non-Success fetching state gives an empty list here, as does a Success whose steps are
     * all outside their windows.
     */
    val steps: List<DailyGuidanceStep>
        get() =
            (stepsFetchingState as? DailyGuidanceNextStepsFetchingState.Success)
                ?.steps
                .orEmpty()
                .filter { step ->
                    isStepInValidTimeframe(
                        step.validFromLocalTime,
                        step.validUntilLocalTime,
                    )
                }

    // Incomplete steps first; within each group, maintenance steps come last.
    val sortedSteps: List<DailyGuidanceStep>
        get() =
            steps
                .sortedWith(
                    compareBy(
                        { isMaintenanceStep(it) },
                    ),
                ).sortedBy { it.isCompleted }

    /**
     * Both strings must parse with Instant.parse, which needs an offset such as a trailing Z; text
     * without one throws and the step is hidden.
     */
    private fun isStepInValidTimeframe(
        validFromLocalTime: String,
        validUntilLocalTime: String,
    ): Boolean =
        try {
            val now = Instant.now()
            val validFrom = Instant.parse(validFromLocalTime)
            val validUntil = Instant.parse(validUntilLocalTime)

            // Both bounds are exclusive, so a step is hidden at exactly its start or end instant.
            now.isAfter(validFrom) && now.isBefore(validUntil)
        } catch (e: Exception) {
            AppLogger.log(
                6,
                "Error parsing step timeframe: validFromLocalTime='$validFromLocalTime', validUntilLocalTime='$validUntilLocalTime'",
                e,
            )
            // An unparsable window hides the step instead of failing the whole list.
            false
        }

    private fun isMaintenanceStep(step: DailyGuidanceStep): Boolean {
        // The simple-step icon wins over the mark-done icon; if both are null the step is not a
        // maintenance step.
        val iconId =
            step.simpleStepContent?.iconId
                ?: step.toMarkDoneContent?.iconId

        return iconId == "maintenance_task"
    }

    val recipes: List<DailyGuidanceRecipe>
        get() = recipeSliderContent?.recipes.orEmpty()

    /**
     * Searches the time-filtered steps, so a selected step whose window has passed, or a null id,
     * gives null.
     */
    val selectedStep: DailyGuidanceStep?
        get() = steps.firstOrNull { it.id == selectedStepId }
}
