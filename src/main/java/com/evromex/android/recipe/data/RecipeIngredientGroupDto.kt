package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * An empty recipeIngredients list is accepted; null or absent fails.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RecipeIngredientGroupDto(
    @Json2(name = "title")
    val title: String?,
    @Json2(name = "recipeIngredients")
    val recipeIngredients: List<RecipeIngredientDto>,
)
