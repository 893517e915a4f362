/*
 * Serializable consumed and planned counts for one food variety category, identified by its key.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

@Serializable
data class FoodVarietyCategoryDto(
    val consumedCount: Int,
    val plannedCount: Int,
    val key: FoodVarietyCategoryKeyDto,
)
