/*
 * Builds a sample number-input screen state from mock onboarding data and renders it in a
 * design-time preview with callbacks that do nothing.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.mockOnboardingProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgress

// Render sin ViewModel, solo para @Preview
// Nota: para el preview, podemos usar lambdas no-op.
@Preview
@Composable
private fun composeContent() {
    val program = mockOnboardingProgram()
    // `first` throws if the chapter or question id is missing from the mock program, so the
    // preview fails to render.
    val chapter = program.chapters.first { it.id == "onboardingPhysicalProfileFitWithThermomix" }
    val question = chapter.questions.first { it.id == "questionCurrentWeight" }
    // Progress is set as the first chapter with nothing answered yet, while validation, answers
    // and the dialog flags keep their defaults.
    val uiState = NumberInputUiState(
        chapterTitle = chapter.title,
        question = question,
        progress = toProgress(
            chapter = chapter,
            chapterIndex = 0,
            totalChapters = program.chapters.size,
            answeredCountGlobal = 0,
        ),
    )
    NumberInputScreenContent(
        uiState = uiState,
        onContinue = {},
        onCloseRequest = {},
        onDismissCloseDialog = {},
        onAnswerInputChanged = { _, _ -> },
        onConfirmClose = {},
        onShowSnackbar = {},
    )
}
