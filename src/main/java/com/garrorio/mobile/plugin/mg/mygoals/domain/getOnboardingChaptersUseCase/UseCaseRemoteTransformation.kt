/*
 * Maps the onboarding DTO tree into domain models, level by level: program, chapters, questions,
 * answer options and text choices. Every list keeps its order. Only toUseCaseProgramOnboarding is
 * public, and each private helper converts one level and then calls the next. An answer option is
 * mapped by its concrete DTO subtype. Fields are copied unchanged except in range answers, whose
 * input type is converted and whose text value is parsed into a number.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase

import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.AnswerOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.ChapterDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.ChoiceAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.DateAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.FreeTextAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.InputTypeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.ProgramOnboardingDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.QuestionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.RangeAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.TextChoiceDto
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
 * The use case calls this on a successful fetch; an empty chapter list gives an onboarding with no
 * chapters.
 */
fun ProgramOnboardingDto.toUseCaseProgramOnboarding(): UseCaseProgramOnboarding =
    UseCaseProgramOnboarding(
        id = this.id,
        chapters = this.chapters.map {
            toUseCaseChapter(it)
        }
    )

/**
 * isAnswered is copied from the DTO, not derived from the answer options' values.
 */
private fun toUseCaseQuestion(question: QuestionDto): UseCaseQuestion {
    return UseCaseQuestion(
        id = question.id,
        questionText = question.questionText,
        answerOptions = question.answerOptions.map {
            toUseCaseAnswerOption(it)
        },
        isAnswered = question.isAnswered,
        description = question.description
    )
}

private fun toUseCaseAnswerOption(option: AnswerOptionDto): UseCaseAnswerOption {
    // The when has no else branch, so it compiles only while these four types cover every
    // AnswerOptionDto subtype; a new subtype needs its own branch here.
    return when (option) {
        is DateAnswerDto -> UseCaseDateAnswer(
            id = option.id,
            type = option.type,
            title = option.title,
            minDate = option.minDate,
            maxDate = option.maxDate,
            userProvidedValue = option.userProvidedValue
        )
        is RangeAnswerDto -> UseCaseRangeAnswer(
            id = option.id,
            type = option.type,
            title = option.title,
            description = option.description,
            min = option.min,
            max = option.max,
            unit = option.unit,
            inputType = option.inputType.toUseCaseInputType(),
            renderingHint = option.renderingHint,
            userProvidedValue = option.userProvidedValue.toUseCaseRangeValue(),
        )
        is FreeTextAnswerDto -> UseCaseFreeTextAnswer(
            id = option.id,
            type = option.type,
            title = option.title,
            userProvidedValue = option.userProvidedValue
        )
        is ChoiceAnswerDto -> UseCaseChoiceAnswer(
            id = option.id,
            type = option.type,
            title = option.title,
            choices = option.choices.map {
                toUseCaseTextChoice(it)
            },
            minSelection = option.minSelection,
            maxSelection = option.maxSelection
        )
    }
}

/**
 * Both enum constants are matched without an else branch, so a new InputTypeDto constant must get
 * a branch before this compiles.
 */
private fun InputTypeDto.toUseCaseInputType(): UseCaseInputType {
    return when (this) {
        InputTypeDto.INTEGER -> UseCaseInputType.INTEGER
        InputTypeDto.DECIMAL -> UseCaseInputType.DECIMAL
    }
}

/**
 * Trims, drops empty text, then parses: " 12.5 " gives 12.5, while "", "   ", "abc" and a null
 * input all give null.
 */
private fun String?.toUseCaseRangeValue(): Double? = this?.trim()
    ?.takeIf { it.isNotEmpty() }
    ?.toDoubleOrNull()

/**
 * The choice's id, type and value pass through unchanged.
 */
private fun toUseCaseTextChoice(choice: TextChoiceDto): UseCaseTextChoice {
    return UseCaseTextChoice(
        id = choice.id,
        type = choice.type,
        value = choice.value
    )
}

/**
 * The chapter's text fields are copied as they are, and its questions are mapped in order.
 */
private fun toUseCaseChapter(chapter: ChapterDto): UseCaseChapter {
    return UseCaseChapter(
        id = chapter.id,
        title = chapter.title,
        headline = chapter.headline,
        tagline = chapter.tagline,
        infoText = chapter.infoText,
        questions = chapter.questions.map {
            toUseCaseQuestion(it)
        }
    )
}
