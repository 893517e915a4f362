/*
 * Builds a composable that shows the date input content filled from the mock onboarding program,
 * with every callback doing nothing.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput

import androidx.compose.runtime.Composable
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.mockOnboardingProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgress

/**
 * The stored lambda looks up the chapter and question by fixed ids with first(), which throws
 * NoSuchElementException if the mock program lacks either. Renaming those ids in the mock data
 * therefore breaks this content when it is composed.
 */
object ComposableSingletonsDateInputScreen {
    // Date input content filled with the mock onboarding program's birthday question.
    internal val `lambda-1`: @Composable () -> Unit = {
        val program = mockOnboardingProgram()
        val chapter = program.chapters.first { it.id == "onboardingPhysicalProfileFitWithThermomix" }
        val question = chapter.questions.first { it.id == "questionBirthday" }
        DateInputScreenContent(
            DateInputUiState(
                chapter.title,
                question,
                chapter.toProgress(0, program.chapters.size, 0),
                0L,
                0L,
                null,
                null,
                null,
                null,
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            { _ -> },
            {},
        )
    }
}
