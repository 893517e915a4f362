/*
 * Immutable question model pairing its text with answer options, an answered flag and an optional
 * JSON description.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models

import kotlinx.serialization.json.JsonObject

data class UseCaseQuestion(
    val id: String,
    val questionText: String,
    val answerOptions: List<UseCaseAnswerOption>,
    val isAnswered: Boolean,
    val description: JsonObject? = null
)
