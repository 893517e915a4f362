/*
 * Serializable recipe feedback prompt whose five strings have no defaults, so decoding needs every
 * one present.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import kotlinx.serialization.Serializable

@Serializable
data class RecipeFeedbackContent(
    val entityId: String,
    val feedbackType: String,
    val imageUrl: String,
    val question: String,
    val text: String
)
