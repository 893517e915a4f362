/*
 * Holds one question with its answer options, an answered flag and an optional description kept as
 * raw JSON.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models

import kotlinx.serialization.json.JsonObject

data class UseCasePreferencesQuestion(
    val id: String,
    val questionText: String,
    val isAnswered: Boolean,
    val answerOptions: List<UseCasePreferencesAnswerOption>,
    val description: JsonObject? = null
)
