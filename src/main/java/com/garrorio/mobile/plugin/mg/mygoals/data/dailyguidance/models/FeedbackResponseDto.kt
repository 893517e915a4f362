/*
 * Serializable feedback record pairing a rating enum with a timestamp string and optional text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackResponseDto(
    val rating: FeedbackRatingDto,
    val submittedAt: String,
    val text: String?,
)
