/*
 * Sends a rating and optional text for one step through the feedback use case.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.FeedbackRating

/**
 * The rating is converted with toDailyGuidanceStepFeedbackRating, and the use case's result is
 * returned unchanged to the caller.
 */
private suspend fun DailyGuidanceNextStepsListViewModel.sendFeedback(
    stepId: String,
    rating: FeedbackRating,
    feedbackText: String
) =
    putDailyGuidanceStepFeedbackUseCase(
        stepId = stepId,
        rating = rating.toDailyGuidanceStepFeedbackRating(),
        feedbackText = feedbackText
    )
