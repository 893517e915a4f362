/*
 * Sealed base for serialized answer options, where each subtype exposes an id and a type string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.Serializable

@Serializable
sealed interface ProgramPreferencesAnswerOptionDto {
    val id: String
    val type: String
}
