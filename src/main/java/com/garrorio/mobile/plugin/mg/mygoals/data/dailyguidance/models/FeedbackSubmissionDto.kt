/*
 * Serializable feedback payload with the rating as a plain String and optional text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackSubmissionDto(
    val rating: String,
    val text: String?,
)
