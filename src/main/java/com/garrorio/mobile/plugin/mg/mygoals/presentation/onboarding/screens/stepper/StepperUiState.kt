/*
 * Holds what the stepper onboarding screen renders: chapter title and progress, the current
 * question and its description, editable number rows, and whether the close dialog is visible.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion
import kotlinx.serialization.json.JsonObject

data class StepperUiState(
	val title: String?,
	val progress: OnboardingChapterProgress?,
	val question: OnboardingQuestion?,
	val description: JsonObject? = null,
	val stepperAnswerOptions: List<StepperAnswerOption>? = emptyList(),
	val showCloseDialog: Boolean = false
)
