/*
 * Contract for submitting feedback on one step: the caller passes the step id, a rating and free
 * text, and gets back a Flow of DailyGuidanceStepFeedbackState values to collect.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.models.DailyGuidanceStepFeedbackRating
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.models.DailyGuidanceStepFeedbackState

import kotlinx.coroutines.flow.Flow

interface PutDailyGuidanceStepFeedbackUseCase {

    suspend operator fun invoke(
        stepId: String,
        rating: DailyGuidanceStepFeedbackRating,
        text: String
    ): Flow<DailyGuidanceStepFeedbackState>
}
