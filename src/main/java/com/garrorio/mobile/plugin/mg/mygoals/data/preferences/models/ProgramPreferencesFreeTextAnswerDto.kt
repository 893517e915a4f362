/*
 * Serializable free-text answer option that carries an optional title and the value the user
 * typed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the name kotlinx serialization records for this class in polymorphic encoding.
 */
@Serializable
@SerialName("FreeTextAnswer")
data class ProgramPreferencesFreeTextAnswerDto(
    override val type: String,
    override val id: String,
    val title: String? = null,
    val userProvidedValue: String? = null,
) : ProgramPreferencesAnswerOptionDto
