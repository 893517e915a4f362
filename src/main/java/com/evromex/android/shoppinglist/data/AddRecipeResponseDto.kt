/*
 * Holds RecipeDto entries that Moshi maps to and from the JSON key data.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class AddRecipeResponseDto(
    @Json(name = "data")
    val recipeItems: List<RecipeDto>
)
