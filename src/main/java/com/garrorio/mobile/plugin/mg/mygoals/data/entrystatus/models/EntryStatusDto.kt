/*
 * Serializable entry-status data with program flags, an overall progress fraction, and an optional
 * active program.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.models

import kotlinx.serialization.Serializable

@Serializable
data class EntryStatusDto(
    val isMygoalsUser: Boolean,
    val isProgramActive: Boolean,
    val isProgramContentCompleted: Boolean,
    val isPhaseCompletable: Boolean,
    val overallProgressFraction: Float,
    val activeProgram: EntryStatusActiveProgramDto? = null,
)
