/*
 * Holds one date answer option; its bounds, title and user value default to null, so missing keys
 * still decode.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the tag matched when decoding this as a ProgramPreferencesAnswerOptionDto.
 */
@Serializable
@SerialName("DateAnswer")
data class ProgramPreferencesDateAnswerDto(
    override val type: String,
    override val id: String,
    val minDate: String? = null,
    val maxDate: String? = null,
    val title: String? = null,
    val userProvidedValue: String? = null
) : ProgramPreferencesAnswerOptionDto
