package com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository

import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.FeedbackSubmissionDto

/**
 * Suspending calls; each returns its outcome as an Outcome, keyed by stepId where needed.
 */
interface DailyGuidanceRepository {
    suspend fun getSteps(): Outcome<List<com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.StepDto>>
    suspend fun completeStep(stepId: String): Outcome<Unit>
    suspend fun submitFeedback(stepId: String, feedbackDto: FeedbackSubmissionDto): Outcome<Unit>
}
