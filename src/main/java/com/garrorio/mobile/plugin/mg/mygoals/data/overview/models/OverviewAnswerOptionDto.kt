/*
 * Holds one serializable answer option with a correctness flag and an optional raw JSON
 * explanation.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class OverviewAnswerOptionDto(
    val answer: String,
    val correctAnswer: Boolean,
    val explanation: JsonObject?
)
