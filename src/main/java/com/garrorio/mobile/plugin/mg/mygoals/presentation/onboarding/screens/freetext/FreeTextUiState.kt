/*
 * Holds what the free-text screen renders: chapter title, question, progress, the free-text
 * option, the entered text with its length and limit, whether Continue is enabled and whether the
 * close dialog shows. The content fields are nullable because the mediator may return no data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.FreeTextAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion

internal data class FreeTextUiState(
    val title: String?,
    val question: OnboardingQuestion?,
    val progress: OnboardingChapterProgress?,
    val answerOption: FreeTextAnswerOption?,
    val text: String = "",
    val currentLength: Int = 0,
    val maxLength: Int = 1000,
    val isContinueEnabled: Boolean = false,
    val showCloseDialog: Boolean = false,
)
