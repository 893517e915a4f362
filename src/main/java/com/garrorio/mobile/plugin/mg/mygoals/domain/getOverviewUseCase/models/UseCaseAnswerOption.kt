/*
 * One answer choice, its correctness flag, and an optional JSON explanation.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

import kotlinx.serialization.json.JsonObject

data class UseCaseAnswerOption(
    val answer: String,
    val correctAnswer: Boolean,
    val explanation: JsonObject?,
)
