/*
 * Serializable preferences for one program: an id and its chapters, both required when decoding.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.Serializable

@Serializable
data class ProgramPreferencesDto(
    val id: String,
    val chapters: List<ProgramPreferencesChapterDto>
)
