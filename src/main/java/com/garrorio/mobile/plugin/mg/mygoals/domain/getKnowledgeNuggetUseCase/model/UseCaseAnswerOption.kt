/*
 * One answer choice marked correct or not, with an optional explanation kept as a JSON object.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model

import kotlinx.serialization.json.JsonObject

data class UseCaseAnswerOption(
    val answer: String,
    val correctAnswer: Boolean,
    val explanation: JsonObject?
)
