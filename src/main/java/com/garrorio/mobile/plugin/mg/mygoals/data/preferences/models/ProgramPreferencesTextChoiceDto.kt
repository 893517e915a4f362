/*
 * Serializable holder pairing a text choice's type and identifier with its value string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.Serializable

@Serializable
data class ProgramPreferencesTextChoiceDto(
    val type: String,
    val id: String,
    val value: String,
)
