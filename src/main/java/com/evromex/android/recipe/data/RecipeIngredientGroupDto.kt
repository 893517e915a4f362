/*
 * Holds one ingredient group with an optional title and a required list of RecipeIngredientDto
 * entries.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class RecipeIngredientGroupDto(
    @Json(name = "title")
    val title: String?,
    @Json(name = "recipeIngredients")
    val recipeIngredients: List<RecipeIngredientDto>,
)
