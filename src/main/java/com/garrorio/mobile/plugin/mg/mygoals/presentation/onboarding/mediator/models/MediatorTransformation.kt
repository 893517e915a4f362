/*
 * Turns onboarding chapters, questions and answers from the presentation models into mediator
 * models, and carries answers on to use-case models and back. A chapter becomes a MediatorChapter
 * whose route depends on its index. Each question's route depends on the types of its answer
 * options. When the second chapter holds weight, height and birth-date options, a body-check
 * question is added to it. The answer mappers copy answerId, questionId and the typed payload
 * between three parallel hierarchies, and each `when` has no else branch, so a new answer subtype
 * must be mapped here before the code compiles.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseChoiceOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseDateOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseFreeTextOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseRangeOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.Route
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.ChoiceAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.ChoiceOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.DateAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.DateOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.FreeTextAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.FreeTextOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.InputType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.RangeAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.RangeOnboardingAnswer

/**
 * The route is picked by getRoute from all of the question's answer options, not just the first;
 * id and isAnswered are copied unchanged.
 */
private fun OnboardingQuestion.toMediatorQuestion(): MediatorQuestion {
    val route = this.answerOptions.getRoute()
    return MediatorQuestion(
        id = this.id,
        isAnswered = this.isAnswered,
        route = route
    )
}

/**
 * True only when weight, height and birth-date options are all found across all questions of the
 * chapter. Weight and height are matched without regard to case and skip ids containing "desired",
 * so "desiredWeight" alone does not count. For birth date, any DateAnswerOption counts, or an id
 * containing "birth" compared with case, so "BirthDate" on a non-date option does not match.
 */
private fun OnboardingChapter.hasBmiQuestions(): Boolean {
    val allAnswerOptions = questions.flatMap { it.answerOptions }
    val hasWeightQuestion = allAnswerOptions.any { it.matchesBodyMeasurement("weight") }
    val hasHeightQuestion = allAnswerOptions.any { it.matchesBodyMeasurement("height") }
    val hasBirthDateQuestion = allAnswerOptions.any {
        it is DateAnswerOption || it.id.contains("birth")
    }
    return hasWeightQuestion && hasHeightQuestion && hasBirthDateQuestion
}

/**
 * Maps one option by its type alone. A choice with maxSelection exactly 1 gives SingleChoice; any
 * other value, 0 or 3 included, gives MultiChoice. A range with renderingHint "stepper" gives
 * Stepper, otherwise NumberInput.
 */
private fun answerOptionToRoute(answerOption: OnboardingAnswerOption): Route.Question {
    return when (answerOption) {
        is ChoiceAnswerOption -> {
            if (answerOption.maxSelection == 1) {
                Route.Question.SingleChoice
            } else {
                Route.Question.MultiChoice
            }
        }

        is DateAnswerOption -> Route.Question.DateInput
        is FreeTextAnswerOption -> Route.Question.FreeText
        is RangeAnswerOption -> {
            if (answerOption.renderingHint == "stepper") {
                Route.Question.Stepper
            } else {
                Route.Question.NumberInput
            }
        }
    }
}

/**
 * An empty list, or one with none of the four types, returns Route.Unknown before the `when`.
 * Example: [FreeText, Range] picks the Range option, so the result is NumberInput unless its hint
 * is "stepper".
 */
private fun List<OnboardingAnswerOption>.getRoute(): Route {
    // Option types are looked up by priority: choice, range, date, then free text
    val answerOption = firstOrNull { it is ChoiceAnswerOption }
        ?: firstOrNull { it is RangeAnswerOption }
        ?: firstOrNull { it is DateAnswerOption }
        ?: firstOrNull { it is FreeTextAnswerOption }
        ?: return Route.Unknown
    return when (answerOption) {
        is ChoiceAnswerOption -> {
            if (answerOption.maxSelection == 1) {
                Route.Question.SingleChoice
            } else {
                Route.Question.MultiChoice
            }
        }

        is RangeAnswerOption -> {
            // Both non-stepper branches yield NumberInput, so inputType does not change the
            // result.
            when {
                answerOption.renderingHint == "stepper" -> Route.Question.Stepper
                answerOption.inputType == InputType.INTEGER -> Route.Question.NumberInput
                else -> Route.Question.NumberInput
            }
        }

        is DateAnswerOption -> Route.Question.DateInput
        is FreeTextAnswerOption -> Route.Question.FreeText
    }
}


/**
 * Lowercasing the id lets "BodyWeight" match "weight"; the identifier itself is not lowercased, so
 * callers pass lowercase literals.
 */
private fun OnboardingAnswerOption.matchesBodyMeasurement(identifier: String): Boolean {
    val normalizedId = id.lowercase()
    return normalizedId.contains(identifier) && !normalizedId.contains("desired")
}

/**
 * Only zero-based indices 0 to 2 have a chapter route; any other index, negatives included, gives
 * Route.Unknown.
 */
private fun chapterIndexToRoute(chapterIndex: Int): Route {
    return when (chapterIndex) {
        0 -> Route.Chapter.ChapterOneYourGoal
        1 -> Route.Chapter.ChapterTwoPhysicalProfile
        2 -> Route.Chapter.ChapterThreeFoodProfile
        else -> Route.Unknown
    }
}

/**
 * chapterIndex is the zero-based position of the chapter; it decides the chapter route and whether
 * the body-check question is appended.
 */
fun OnboardingChapter.toMediatorChapter(
    chapterIndex: Int,
): MediatorChapter {
    // Routes of each question's first answer option
    val missingFirstAnswerInChapters = mutableListOf<Route>()
    // Questions with no answer options add nothing here, so this list can be shorter than
    // questions.
    questions.forEach { question ->
        question.answerOptions.firstOrNull()?.let { firstAnswerOption ->
            missingFirstAnswerInChapters.add(answerOptionToRoute(firstAnswerOption))
        }
    }

    // One MediatorQuestion per question, in the same order as questions.
    val answers: MutableList<MediatorQuestion> = mutableListOf(
        *questions.map {
            it.toMediatorQuestion()
        }.toTypedArray()
    )

    // Only index 1 gets the extra question, and only if hasBmiQuestions passes; it goes after all
    // real questions.
    if ((chapterIndex == 1) && hasBmiQuestions()) {
        // The synthetic "bodyCheck" entry always starts unanswered and has the fixed
        // Route.Ordered.BodyCheck route, not one derived from answer options.
        val routeForAdditionalBmiMeasurementsQuestion = Route.Ordered.BodyCheck
        answers.add(
            MediatorQuestion(
                id = "bodyCheck",
                isAnswered = false,
                route = routeForAdditionalBmiMeasurementsQuestion
            )
        )
        missingFirstAnswerInChapters.add(routeForAdditionalBmiMeasurementsQuestion)
    }

    // The route comes from the index alone, so the same chapter passed with index 3 would carry
    // Route.Unknown.
    val chapterRoute = chapterIndexToRoute(chapterIndex)
    return MediatorChapter(
        id = id,
        chapterRoute = chapterRoute,
        questions = answers,
    )
}



/**
 * Each presentation answer maps to the mediator subtype of the same kind, copying answerId,
 * questionId and either selectedChoiceId or value; nothing is validated or converted.
 */
fun OnboardingAnswer.toMediatorOnboardingAnswer(): MediatorOnboardingAnswer {
    return when (this) {
        is ChoiceOnboardingAnswer -> MediatorChoiceOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            selectedChoiceId = this.selectedChoiceId,
        )

        is DateOnboardingAnswer -> MediatorDateOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            value = this.value
        )

        is FreeTextOnboardingAnswer -> MediatorFreeTextOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            value = this.value
        )

        is RangeOnboardingAnswer -> MediatorRangeOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            value = this.value
        )
    }
}

/**
 * Same field-for-field copy into the use-case answer types, with the same subtype matching as
 * toMediatorOnboardingAnswer.
 */
fun MediatorOnboardingAnswer.toUseCaseOnboardingAnswer(): UseCaseOnboardingAnswer {
    return when (this) {
        is MediatorChoiceOnboardingAnswer -> UseCaseChoiceOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            selectedChoiceId = this.selectedChoiceId,
        )

        is MediatorDateOnboardingAnswer -> UseCaseDateOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            value = this.value
        )

        is MediatorFreeTextOnboardingAnswer -> UseCaseFreeTextOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            value = this.value
        )

        is MediatorRangeOnboardingAnswer -> UseCaseRangeOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            value = this.value
        )
    }
}

/**
 * Inverse of toMediatorOnboardingAnswer: mapping an answer to the mediator model and back gives
 * the same subtype with the same field values.
 */
fun MediatorOnboardingAnswer.toOnboardingAnswer(): OnboardingAnswer {
    return when (this) {
        is MediatorChoiceOnboardingAnswer -> ChoiceOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            selectedChoiceId = this.selectedChoiceId,
        )

        is MediatorDateOnboardingAnswer -> DateOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            value = this.value
        )

        is MediatorFreeTextOnboardingAnswer -> FreeTextOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            value = this.value
        )

        is MediatorRangeOnboardingAnswer -> RangeOnboardingAnswer(
            answerId = this.answerId,
            questionId = this.questionId,
            value = this.value
        )
    }
}
