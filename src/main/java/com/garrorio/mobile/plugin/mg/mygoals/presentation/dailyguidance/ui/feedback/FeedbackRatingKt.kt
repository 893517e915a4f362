/*
 * Maps ratings in both directions between the presentation and domain layers: POSITIVE pairs with
 * UP, and NEGATIVE pairs with DOWN.
 */
@file:JvmName("FeedbackRatingKt")

package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.FeedbackRating

internal fun FeedbackRatingUi.toFeedbackRating(): FeedbackRating =
    when (this) {
        FeedbackRatingUi.POSITIVE -> FeedbackRating.UP
        FeedbackRatingUi.NEGATIVE -> FeedbackRating.DOWN
    }

/**
 * A null input, or any domain value other than UP or DOWN, gives null, so no rating is shown.
 */
internal fun feedbackRatingUiFrom(feedbackRating: FeedbackRating?): FeedbackRatingUi? =
    when (feedbackRating) {
        FeedbackRating.UP -> FeedbackRatingUi.POSITIVE
        FeedbackRating.DOWN -> FeedbackRatingUi.NEGATIVE
        else -> null
    }
