/*
 * Shopping list payload with recipes, additional items and customer recipes; every list is
 * nullable, and both recipe lists share RecipeDto.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class ShoppingListDto(
    @field:Json(name = "recipes")
    val recipes: List<RecipeDto>?,
    @field:Json(name = "additionalItems")
    val additionalItems: List<AdditionalItemDto>?,
    @field:Json(name = "customerRecipes")
    val customerRecipes: List<RecipeDto>?,
)
