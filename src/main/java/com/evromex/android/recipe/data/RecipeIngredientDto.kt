/*
 * Holds one recipe ingredient as read from JSON. The notation, reference, quantity, optional flag
 * and local id are required. Icon, preparation, unit, shopping category and an alternative
 * ingredient of the same type, which can nest further, may be null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class RecipeIngredientDto(
    @Json(name = "icon")
    val ingredientIcon: String?,
    @Json(name = "ingredientNotation")
    val ingredientNotation: String,
    @Json(name = "ingredient_ref")
    val ingredientRef: String,
    @Json(name = "preparation")
    val preparation: String?,
    @Json(name = "quantity")
    val quantity: QuantityDto,
    @Json(name = "unitNotation")
    val unitNotation: String?,
    @Json(name = "optional")
    val optional: Boolean,
    @Json(name = "localId")
    val localId: String,
    @Json(name = "recipeAlternativeIngredient")
    val recipeAlternativeIngredient: RecipeIngredientDto?,
    @Json(name = "shoppingCategory_ref")
    val shoppingCategoryRef: String?,
)
