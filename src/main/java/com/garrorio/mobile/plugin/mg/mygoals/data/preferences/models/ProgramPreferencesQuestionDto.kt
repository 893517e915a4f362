/*
 * Serializable question with its text, its answer options and whether it has been answered.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Answer options decode polymorphically through their interface; description stays raw JSON and is
 * null when absent.
 */
@Serializable
data class ProgramPreferencesQuestionDto(
    val id: String,
    val questionText: String,
    val answerOptions: List<ProgramPreferencesAnswerOptionDto>,
    val isAnswered: Boolean,
    val description: JsonObject? = null,
)
