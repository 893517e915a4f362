/*
 * Serializable tactic record; category, id and title must be present in decoded input.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent when decoding, and then they are null.
 */
@Serializable
data class TacticDto(
    val category: TacticCategoryDto,
    val config: TacticConfigDto? = null,
    val description: String? = null,
    val iconId: String? = null,
    val id: String,
    val title: String
)
