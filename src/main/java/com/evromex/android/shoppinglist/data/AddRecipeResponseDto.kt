package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * The JSON key "data" maps to recipeItems. Each element is parsed as a RecipeDto.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AddRecipeResponseDto(
    @Json2(name = "data")
    val recipeItems: List<RecipeDto>
)
