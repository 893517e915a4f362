/*
 * A two-value thumbs rating that converts one-to-one into the rating type used when submitting
 * step feedback.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.models.DailyGuidanceStepFeedbackRating

public enum class FeedbackRating {

    UP, DOWN;

    /**
     * The when covers both constants, so adding a constant fails compilation until it is mapped
     * here.
     */
    internal fun toDailyGuidanceStepFeedbackRating(): DailyGuidanceStepFeedbackRating  = when (this) {
        UP ->  DailyGuidanceStepFeedbackRating.UP
        DOWN -> DailyGuidanceStepFeedbackRating.DOWN
    }

}
