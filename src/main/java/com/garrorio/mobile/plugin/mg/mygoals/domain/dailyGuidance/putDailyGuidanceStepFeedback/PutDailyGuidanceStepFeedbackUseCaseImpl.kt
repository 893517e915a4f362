/*
 * Submits a rating and text for one step through DailyGuidanceRepository and reports progress as a
 * cold Flow. Collecting it emits Loading, makes the repository call, then emits Success or Error
 * according to the returned Outcome. Each new collection repeats the submission.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback

import a_plugin.LinkResult
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.FeedbackSubmissionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository.DailyGuidanceRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.models.DailyGuidanceStepFeedbackRating
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.models.DailyGuidanceStepFeedbackState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PutDailyGuidanceStepFeedbackUseCaseImpl(
    private val dailyGuidanceRepository: DailyGuidanceRepository
) : PutDailyGuidanceStepFeedbackUseCase {

    override suspend fun invoke(
        stepId: String,
        rating: DailyGuidanceStepFeedbackRating,
        text: String
    ): Flow<DailyGuidanceStepFeedbackState> = flow {
        // Sent before the repository call, so collectors see Loading while the submission is in
        // progress.
        emit(DailyGuidanceStepFeedbackState.Loading)

        // The rating enters the DTO as its value, and the text is passed unchanged.
        val result = dailyGuidanceRepository.submitFeedback(
            stepId = stepId,
            feedbackDto = FeedbackSubmissionDto(
                rating = rating.value,
                text = text,
            )
        )

        when (result) {
            is Outcome.Success -> {
                emit(DailyGuidanceStepFeedbackState.Success)
            }

            is Outcome.Failure.MappedFailure -> {
                // All three LinkResult cases map to the same fixed message, so collectors cannot
                // tell which link error occurred.
                val message = when (result.error as LinkResult) {
                    is LinkResult.NotFound,
                    is LinkResult.TemplatedLinkError,
                    is LinkResult.Error -> "Link couldn't resolve"
                }
                emit(DailyGuidanceStepFeedbackState.Error(message))
            }

            is Outcome.Failure.ExceptionFailure -> {
                // Uses the exception's own message when it has one; a null message falls back to
                // "Something went wrong".
                emit(
                    DailyGuidanceStepFeedbackState.Error(
                        result.exception.message ?: "Something went wrong"
                    )
                )
            }
        }
    }
}
