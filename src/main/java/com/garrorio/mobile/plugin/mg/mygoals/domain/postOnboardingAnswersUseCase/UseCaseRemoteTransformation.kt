/*
 * Converts domain onboarding answers into the post DTO. Choice answers are split off and merged,
 * so each question and answer id pair becomes one DTO that holds all its selected choices. Every
 * other answer maps one to one. An answer that throws while converting is logged and dropped, and
 * the rest of the request still goes through. Non-choice DTOs come first in the result, followed
 * by the merged choice DTOs.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase

import timber.log.Timber

import com.garrorio.mobile.plugin.mg.mygoals.data.common.DateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.ChoiceOnboardingAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.DateOnboardingAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.FreeTextOnboardingAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.OnboardingAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.OnboardingAnswersPostDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.RangeOnboardingAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseChoiceOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseDateOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseFreeTextOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseOnboardingAnswers
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseRangeOnboardingAnswer

internal fun UseCaseOnboardingAnswers.toOnboardingAnswersPostDto(): OnboardingAnswersPostDto {
    // partition keeps input order in both lists, so the non-choice DTOs follow the caller's order.
    val (choiceAnswers, otherAnswers) = onboardingAnswers.partition { it is UseCaseChoiceOnboardingAnswer }
    // mapNotNull drops answers whose conversion returned null after an exception, so the posted
    // list can be shorter than the input.
    val otherDtoAnswers = otherAnswers.mapNotNull { it.toOnboardingAnswerDto() }
    val mergedChoiceAnswers = (
        otherDtoAnswers +
            choiceAnswers.filterIsInstance<UseCaseChoiceOnboardingAnswer>().toChoiceAnswerDtos()
    )
    return OnboardingAnswersPostDto(onboardingAnswers = mergedChoiceAnswers)
}

@Suppress("TooGenericExceptionCaught")
private fun UseCaseOnboardingAnswer.toOnboardingAnswerDto(): OnboardingAnswerDto? {
    // Any exception is caught here, including requireNotNull failing when the date string comes
    // back null. One bad answer therefore cannot abort the whole mapping.
    return try {
        when (this) {
            is UseCaseChoiceOnboardingAnswer -> ChoiceOnboardingAnswerDto(
                answerId = answerId,
                questionId = questionId,
                selectedChoiceIds = listOf(selectedChoiceId),
            )

            is UseCaseDateOnboardingAnswer -> DateOnboardingAnswerDto(
                answerId = answerId,
                questionId = questionId,
                value = requireNotNull(with(DateTimeUtils) { value.toDataDateString() }),
            )

            is UseCaseFreeTextOnboardingAnswer -> FreeTextOnboardingAnswerDto(
                answerId = answerId,
                questionId = questionId,
                value = value,
            )

            is UseCaseRangeOnboardingAnswer -> RangeOnboardingAnswerDto(
                answerId = answerId,
                questionId = questionId,
                value = value,
            )
        }
    } catch (e: Exception) {
        Timber.e("Failed to map onboarding answer with answerId $answerId: ${e.message}")
        null
    }
}

private fun List<UseCaseChoiceOnboardingAnswer>.toChoiceAnswerDtos(): List<ChoiceOnboardingAnswerDto> {
    // Example: choices a and b under question q1 and answer x1 give one DTO with selectedChoiceIds
    // [a, b]. A third choice under answer x2 gives a separate DTO. groupBy keeps keys in
    // first-seen order.
    return groupBy { it.questionId to it.answerId }.map { (key, answers) ->
        val (answerId, questionId) = key
        // The key is (questionId, answerId), so the local names above are reversed. The swapped
        // arguments here undo that, and each DTO gets its group's own answerId and questionId.
        // Changing only one of the two swaps would exchange the ids.
        ChoiceOnboardingAnswerDto(
            answerId = questionId,
            questionId = answerId,
            selectedChoiceIds = answers.map { it.selectedChoiceId },
        )
    }
}
