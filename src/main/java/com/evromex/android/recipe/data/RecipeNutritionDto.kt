package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Only nutritions is required. Quantity and unitNotation may be absent or null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RecipeNutritionDto(
    @Json2(name = "quantity")
    val quantity: Float?,
    @Json2(name = "unitNotation")
    val unitNotation: String?,
    @Json2(name = "nutritions")
    val nutritions: List<NutritionDto>
)
