/*
 * Holds what the number-input screen renders: chapter title, current question, progress,
 * validation text and dialog state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion

/**
 * Only the title, question and progress must be passed; Continue starts disabled and the close
 * dialog hidden.
 */
data class NumberInputUiState(
    val chapterTitle: String,
    val question: OnboardingQuestion?,
    val progress: OnboardingChapterProgress?,
    val validationError: String? = null,
    val answers: List<Answer>? = null,
    val isContinueEnabled: Boolean = false,
    val showCloseDialog: Boolean = false,
)
