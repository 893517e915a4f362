/*
 * Serializable holder for a list of food variety categories under one categories field.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

@Serializable
data class FoodVarietyDto(
    val categories: List<FoodVarietyCategoryDto>,
)
