/*
 * Renders the feedback content with no rating, a positive rating, a negative rating, and a
 * negative rating with a decline reason selected, plus the sheet with its default arguments.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback

import androidx.compose.runtime.Composable

@PreviewTembo
@Composable
private fun defaultContentPreview() {
    DailyGuidanceFeedbackContent()
}

@PreviewTembo
@Composable
private fun positiveContentPreview() {
    DailyGuidanceFeedbackContent(feedbackRatingUi = FeedbackRatingUi.POSITIVE)
}

@PreviewTembo
@Composable
private fun negativeContentPreview() {
    DailyGuidanceFeedbackContent(
        feedbackRatingUi = FeedbackRatingUi.NEGATIVE
    )
}

/**
 * This is the only preview that passes both a rating and a decline reason.
 */
@PreviewTembo
@Composable
private fun selectedNegativeContentPreview() {
    DailyGuidanceFeedbackContent(
        feedbackRatingUi = FeedbackRatingUi.NEGATIVE,
        isDeclineReasonSelected = true,
    )
}

@PreviewTembo
@Composable
private fun sheetPreview() {
    DailyGuidanceFeedbackSheet()
}
