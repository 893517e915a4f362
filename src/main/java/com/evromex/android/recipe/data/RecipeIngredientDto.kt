package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Properties without ? must be present and non-null in the JSON or parsing fails. JSON names
 * differ from property names, e.g. "icon" fills ingredientIcon.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RecipeIngredientDto(
    @Json2(name = "icon")
    val ingredientIcon: String?,
    @Json2(name = "ingredientNotation")
    val ingredientNotation: String,
    @Json2(name = "ingredient_ref")
    val ingredientRef: String,
    @Json2(name = "preparation")
    val preparation: String?,
    @Json2(name = "quantity")
    val quantity: QuantityDto,
    @Json2(name = "unitNotation")
    val unitNotation: String?,
    @Json2(name = "optional")
    val optional: Boolean,
    @Json2(name = "localId")
    val localId: String,
    @Json2(name = "recipeAlternativeIngredient")
    val recipeAlternativeIngredient: RecipeIngredientDto?,
    @Json2(name = "shoppingCategory_ref")
    val shoppingCategoryRef: String?,
)
