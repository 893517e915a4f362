/*
 * Previews the multi-choice content using the mock onboarding program. It takes the first chapter,
 * picks the question with a fixed id, and builds a state from that question's first choice option
 * and first free-text option, with every callback left as a no-op.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice

import androidx.compose.runtime.Composable
import org.jetbrains.compose.ui.tooling.preview.Preview

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.ChoiceAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.FreeTextAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.mockOnboardingProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgress

/**
 * Preview of the multi-choice content with mock onboarding data.
 */
@Preview
@Composable
private fun renderMultiChoiceScreen() {
    val mockData = mockOnboardingProgram()

    MultiChoiceContent(
        mockData.chapters.first().let { chapter ->
            val freeTextQuestion = chapter.questions.first {
                // first throws if no question has this id, so the preview fails when the mock data
                // lacks it.
                it.id == "questionUserLooseWeightMotivation"
            }
            val freeTextOption = freeTextQuestion.answerOptions
                .filterIsInstance<FreeTextAnswerOption>()
                .firstOrNull()

            // Safe calls and orEmpty turn a missing option into an empty choice list, a null title
            // or an empty user value.
            MultiChoiceUiState(
                chapterTitle = chapter.title,
                question = freeTextQuestion,
                progress = chapter.toProgress(
                    questionIndex = 0,
                    chaptersCount = mockData.chapters.count(),
                    sectionId = 0,
                ),
                choiceItems = freeTextQuestion.answerOptions
                    .filterIsInstance<ChoiceAnswerOption>()
                    .firstOrNull()
                    ?.choices
                    .orEmpty(),
                otherAnswerTitle = freeTextOption?.title,
                userProvidedValue = freeTextOption
                    ?.userProvidedValue
                    .orEmpty()
            )
        },
        {},
        {},
        {},
        {},
        {},
        {},
        {},
    )
}
