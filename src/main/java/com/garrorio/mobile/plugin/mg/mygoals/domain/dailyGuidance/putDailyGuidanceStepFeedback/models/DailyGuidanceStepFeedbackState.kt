/*
 * The closed set of states a step feedback submission can report: loading, success, or failure
 * with a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.models

sealed class DailyGuidanceStepFeedbackState {

    object Loading : DailyGuidanceStepFeedbackState()

    object Success : DailyGuidanceStepFeedbackState()

    data class Error(
        val errorMessage: String
    ) : DailyGuidanceStepFeedbackState()
}
