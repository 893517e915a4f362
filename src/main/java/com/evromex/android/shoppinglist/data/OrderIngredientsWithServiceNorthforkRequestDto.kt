package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Ingredients is nullable, so a null list is a valid request body.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OrderIngredientsWithServiceNorthforkRequestDto(
    @field:Json2(name = "ingredients")
    val ingredients: List<NorthforkIngredientDto>?,
)
