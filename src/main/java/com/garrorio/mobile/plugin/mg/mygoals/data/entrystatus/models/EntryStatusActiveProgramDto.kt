/*
 * Serializable holder for an active program's id, which defaults to null when absent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.models

import kotlinx.serialization.Serializable

@Serializable
data class EntryStatusActiveProgramDto(
    val id: String? = null,
)
