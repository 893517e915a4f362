/*
 * A thumbs up or down rating for a guidance step, each with a lowercase string value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.models

enum class DailyGuidanceStepFeedbackRating(val value: String) {
    UP("up"),
    DOWN("down"),
}
