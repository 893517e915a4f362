/*
 * Holds submitted feedback: its rating, the submission time as text, and optional comment text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

public data class FeedbackResponse(

    val rating: FeedbackRating,
    val submittedAt: String,
    val text: String?

)
