/*
 * Previews the stepper screen with mock data. It builds a StepperUiState from the third chapter of
 * a mock onboarding program and passes it to StepperScreenContent with callbacks that do nothing.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper

import androidx.compose.runtime.Composable

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.mockOnboardingProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgress

@Composable
@Suppress("detekt:UnusedPrivateMember")
private fun previewStepperScreen() {
    val program = mockOnboardingProgram()
    // The mock program needs at least three chapters here. The same index 2 is passed to
    // toProgress below.
    val chapter = program.chapters[2]

    val stepperUiState = StepperUiState(
        title = chapter.title,
        progress = chapter.toProgress(
            index = 2,
            size = program.chapters.size,
            0
        ),
        nextButtonText = null,
        onFocussedInput = null
    )

    StepperScreenContent(
        state = stepperUiState,
        onUp = {},
        onNext = {},
        onItemClick = {},
        onTextValueChanged = { _, _ -> },
        onPositionChanged = {},
        closeOverlay = {}
    )
}
