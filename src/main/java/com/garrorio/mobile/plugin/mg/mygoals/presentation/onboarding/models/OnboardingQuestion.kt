/*
 * Carries one question's text, its answered flag, an optional JSON description and its answer
 * options.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

import kotlinx.serialization.json.JsonObject

data class OnboardingQuestion(
    val id: String,
    val questionText: String,
    val isAnswered: Boolean,
    val description: JsonObject? = null,
    val answerOptions: List<OnboardingAnswerOption>,
)
