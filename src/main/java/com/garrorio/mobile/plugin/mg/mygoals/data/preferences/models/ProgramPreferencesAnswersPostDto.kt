/*
 * Serializable wrapper holding a list of preference answer DTOs.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its JSON key is onboardingAnswers, not the property name.
 */
@Serializable
data class ProgramPreferencesAnswersPostDto(
    @SerialName("onboardingAnswers") val preferenceAnswers: List<ProgramPreferenceAnswerDto>,
)
