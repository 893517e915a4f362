/*
 * Serializable onboarding question with its text and answer options.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Missing isAnswered decodes as false and missing description as null.
 */
@Serializable
data class QuestionDto(
    val id: String,
    val questionText: String,
    val answerOptions: List<AnswerOptionDto>,
    val isAnswered: Boolean = false,
    val description: JsonObject? = null
)
