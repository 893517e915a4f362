package com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository

import a_plugin.ApiResult

import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.FeedbackSubmissionDto

/**
 * Suspending calls; each returns its outcome as an ApiResult, keyed by stepId where needed.
 */
interface DailyGuidanceRepository {
    suspend fun getSteps(): ApiResult
    suspend fun completeStep(stepId: String): ApiResult
    suspend fun submitFeedback(stepId: String, feedbackDto: FeedbackSubmissionDto): ApiResult
}
