/*
 * Holds the list of program updates that kotlinx.serialization decodes from an updates payload.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.Serializable

@Serializable
data class ProgramUpdatesDto(val updates: List<ProgramUpdateDto>)
