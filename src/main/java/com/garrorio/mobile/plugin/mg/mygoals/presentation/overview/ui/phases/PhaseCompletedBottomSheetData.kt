/*
 * Holds what the phase-completed screen shows: the completed phase's name and an optional next
 * phase name and description.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

import kotlinx.serialization.json.JsonObject

data class PhaseCompletedBottomSheetData(
    val completedPhaseName: String,
    val nextPhaseName: String?,
    val nextPhaseDescription: JsonObject?
)
