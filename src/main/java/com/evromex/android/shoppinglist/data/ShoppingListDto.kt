package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * All three lists are nullable, so an absent or null key yields null instead of failing.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ShoppingListDto(
    @field:Json2(name = "recipes")
    val recipes: List<RecipeDto>?,
    @field:Json2(name = "additionalItems")
    val additionalItems: List<AdditionalItemDto>?,
    @field:Json2(name = "customerRecipes")
    val customerRecipes: List<RecipeDto>?,
)
