/*
 * Decodes a tactic config; when the JSON omits them, entries default to an empty list and the
 * title to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import kotlinx.serialization.Serializable

@Serializable
public data class OverviewTacticConfigDto(
    val data: List<OverviewTacticConfigDataDto> = emptyList(),
    val title: String? = null,
)
