/*
 * Serializable answer choice holding its text, a correctness flag, and an optional free-form JSON
 * explanation that defaults to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class AnswerOptionDto(
    val answer: String,
    val correctAnswer: Boolean,
    val explanation: JsonObject? = null
)
