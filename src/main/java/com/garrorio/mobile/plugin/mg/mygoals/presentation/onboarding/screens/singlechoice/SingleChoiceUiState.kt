/*
 * Holds an immutable snapshot of what the single-choice onboarding screen shows; changes are made
 * by building a new copy rather than by mutating fields.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChoice
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion

/**
 * The defaults describe a screen with nothing selected, continue disabled and no close dialog
 * showing.
 */
data class SingleChoiceUiState(
    val chapterTitle: String,
    val question: OnboardingQuestion?,
    val progress: OnboardingChapterProgress?,
    val choices: List<OnboardingChoice>,
    val selectedChoiceId: String? = null,
    val isContinueEnabled: Boolean = false,
    val showCloseDialog: Boolean = false
)
