/*
 * Describes one step as decoded by kotlinx.serialization. Its content is kept as an untyped
 * JsonObject, and its date and local times are kept as unparsed strings.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class StepDto(
    val content: JsonObject,
    val contentType: StepContentTypeDto,
    val date: String,
    val dependsOn: StepDependsOnDto,
    val id: String,
    val triggerStepsRefresh: Boolean,
    val userStatus: StepUserStatusDto,
    val validFromLocalTime: String,
    val validUntilLocalTime: String,
    val feedbackResponse: FeedbackResponseDto?
)
