package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

/**
 * Only nutritions is required. Quantity and unitNotation may be absent or null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RecipeNutritionDto(
    @Json(name = "quantity")
    val quantity: Float?,
    @Json(name = "unitNotation")
    val unitNotation: String?,
    @Json(name = "nutritions")
    val nutritions: List<NutritionDto>
)
