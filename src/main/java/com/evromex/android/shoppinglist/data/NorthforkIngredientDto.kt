package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Only ingredientNotation is required; the other three default to null when absent.
 */
@JsonClass(generateAdapter = true)
@Keep
data class NorthforkIngredientDto(
    @Json2(name = "quantity")
    val quantity: NorthforkIngredientQuantityDto? = null,
    @Json2(name = "unitNotation")
    val unitNotation: String? = null,
    @Json2(name = "ingredientNotation")
    val ingredientNotation: String,
    @Json2(name = "preparation")
    val preparation: String? = null,
)
