/*
 * Immutable snapshot of one multi-choice onboarding screen; each change to selections, free text,
 * the continue flag or the close dialog replaces it with a copy.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChoice
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion

/**
 * With the defaults, nothing is selected, the free text is empty and continuing is disabled.
 */
data class MultiChoiceUiState(
    val title: String?,
    val question: OnboardingQuestion?,
    val progress: OnboardingChapterProgress?,
    val choices: List<OnboardingChoice>,
    val selectedChoiceIds: Set<String> = emptySet(),
    val otherAnswerLabel: String? = null,
    val otherAnswer: String = "",
    val isContinueEnabled: Boolean = false,
    val showCloseDialog: Boolean = false,
)
