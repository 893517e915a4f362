/*
 * Wraps a required list of program updates, and decoding fails when the list is absent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import kotlinx.serialization.Serializable

@Serializable
data class OverviewProgramUpdatesDto(
    val updates: List<OverviewProgramUpdateDto>
)
