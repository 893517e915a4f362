/*
 * Holds one answer choice, whether it is correct, and an optional JSON explanation.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

import kotlinx.serialization.json.JsonObject

data class AnswerOption(
    val answer: String,
    val correctAnswer: Boolean,
    val explanation: JsonObject?
)
