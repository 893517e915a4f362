/*
 * Describes one recipe variant from JSON: the id under "recipe_id", the quantity and the notation
 * are required, while types may be null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RecipeVariantDto(
    @Json(name = "recipe_id")
    val recipeId: String,
    @Json(name = "quantity")
    val quantity: Float,
    @Json(name = "notation")
    val notation: String,
    @Json(name = "types")
    val types: List<String>?,
)
