/*
 * Serializable pair of an Int and a date string; missing JSON keys leave null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import kotlinx.serialization.Serializable

@Serializable
data class WeightJournalEntryDto(
    val averageWeight: Int? = null,
    val date: String? = null
)
