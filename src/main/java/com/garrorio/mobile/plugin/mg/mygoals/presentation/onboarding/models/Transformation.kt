/*
 * Converts the domain onboarding tree into presentation models from the top down.
 * toOnboardingProgram maps each chapter, toOnboardingChapter drops answered questions and maps the
 * rest, toOnboardingQuestion maps each answer option, and toOnboardingAnswerOption picks the
 * presentation class by the option's runtime subtype. The functions hold no state and keep list
 * order, so chapters and the remaining questions appear in the order they arrive.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseChapter
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseChoiceAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseDateAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseFreeTextAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseInputType
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseProgramOnboarding
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseQuestion
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseRangeAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseTextChoice

/**
 * This when has no else branch, so a new UseCaseInputType constant stops compilation until it gets
 * a branch here.
 */
private fun UseCaseInputType.toInputType() = when (this) {
    UseCaseInputType.INTEGER -> InputType.INTEGER
    UseCaseInputType.DECIMAL -> InputType.DECIMAL
}

/**
 * Each subtype of UseCaseAnswerOption needs its own branch, because this when has no else branch.
 * Arguments are passed by position and must follow each constructor's parameter order. A range
 * option with a null min becomes min 0, while a null max stays null.
 */
internal fun UseCaseAnswerOption.toOnboardingAnswerOption(): OnboardingAnswerOption =
    when (this) {
        is UseCaseChoiceAnswer -> ChoiceAnswerOption(
            id,
            title,
            minSelection,
            maxSelection,
            choices.map { it.toOnboardingChoice() },
            userProvidedValues
        )

        is UseCaseDateAnswer -> DateAnswerOption(
            id,
            title,
            minDate,
            maxDate,
            userProvidedValue
        )

        is UseCaseFreeTextAnswer -> FreeTextAnswerOption(
            id,
            title,
            userProvidedValue
        )

        is UseCaseRangeAnswer -> RangeAnswerOption(
            id,
            title,
            description,
            min ?: 0,
            max,
            unit,
            inputType.toInputType(),
            this.renderingHint
        )
    }

internal fun UseCaseChapter.toOnboardingChapter(
): OnboardingChapter {
    // Answered questions are removed before mapping, so a chapter with three questions, one of
    // them answered, yields two. A fully answered chapter is still returned with an empty question
    // list, because toOnboardingProgram does not filter chapters.
    val questions = questions
        .filter { question -> !question.isAnswered }
        .map { question -> question.toOnboardingQuestion() }

    return OnboardingChapter(
        id,
        title,
        headline,
        tagline,
        infoText,
        questions
    )
}

internal fun UseCaseTextChoice.toOnboardingChoice() =
    OnboardingChoice(id, value = value)

internal fun UseCaseProgramOnboarding.toOnboardingProgram(
): OnboardingProgram {
    return OnboardingProgram(
        id,
        chapters.map { chapter -> chapter.toOnboardingChapter() }
    )
}

/**
 * isAnswered is copied unchanged, and questions that arrive through toOnboardingChapter always
 * carry false here.
 */
internal fun UseCaseQuestion.toOnboardingQuestion(
): OnboardingQuestion {
    return OnboardingQuestion(
        id,
        questionText,
        isAnswered,
        description,
        answerOptions.map { answerOption -> answerOption.toOnboardingAnswerOption() }
    )
}
