/*
 * Renders a preview of the free-text onboarding screen from mock program data, with every callback
 * wired to a no-op. It takes the first chapter, picks the question with id
 * "questionYourExperience" and casts its first answer option to FreeTextAnswerOption, so the mock
 * data must hold such a question with a free-text first option, or first() or the cast throws.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext

import androidx.compose.runtime.Composable
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.FreeTextAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.mockOnboardingProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgress

internal object ComposableSingletons {
    @Composable
    fun createFreeTextPreview() {
        val program = mockOnboardingProgram()
        val chapter = program.chapters.first()
        val question = chapter.questions.first { it.id == "questionYourExperience" }
        val option = question.answerOptions.first() as FreeTextAnswerOption
        val state = FreeTextUiState(
            title = chapter.title,
            question = question,
            progress = chapter.toProgress(0, program.chapters.size, 0),
            answerOption = option
        )

        FreeTextScreenContent(
            state = state,
            onBackClick = ::ignoreBack,
            onSkipClicked = ::ignoreSkip,
            onContinueClicked = ::ignoreContinue,
            onSavePermissionClicked = ::ignoreSave,
            onTextChanged = ::ignoreTextInput,
            onDismiss = ::ignoreDismiss
        )
    }

    /**
     * These stubs let the preview render without a view model, and user actions have no effect.
     */
    private fun ignoreBack() {}
    private fun ignoreSkip() {}
    private fun ignoreContinue() {}
    private fun ignoreSave() {}
    private fun ignoreTextInput(x: String) { }
    private fun ignoreDismiss() { }

}
