package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Both fields are nullable, so absent or null keys parse to null without error.
 */
@Keep
@JsonClass(generateAdapter = true)
data class IngredientDto(
    @Json2(name = "id")
    val id: String?,
    @Json2(name = "shoppingCategory_ref")
    val shoppingCategoryRef: String?,
)
