/*
 * Holds one named group of recipe nutrition entries read from JSON; both fields are non-null and
 * must be present.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class NutritionGroupDto(
    @Json(name = "name") val name: String,
    @Json(name = "recipeNutritions") val recipeNutritions: List<RecipeNutritionDto>,
)
