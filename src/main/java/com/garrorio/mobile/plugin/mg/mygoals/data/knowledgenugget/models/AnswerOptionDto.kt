/*
 * Serializable answer option holding its text, whether it is correct, and an explanation kept as
 * raw JSON.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class AnswerOptionDto(
    val answer: String,
    val correctAnswer: Boolean,
    val explanation: JsonObject?,
)
