/*
 * Carries one general-feedback item: the entity it concerns, its feedback type, icon id, question
 * and text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import kotlinx.serialization.Serializable

@Serializable
data class GeneralFeedbackContent(
    val entityId: String,
    val entityType: GeneralFeedbackEntityType,
    val feedbackType: String,
    val iconId: String,
    val question: String,
    val text: String,
)
