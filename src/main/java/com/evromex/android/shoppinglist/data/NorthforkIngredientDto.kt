/*
 * JSON shape of one recipe ingredient: only ingredientNotation is required, while quantity,
 * unitNotation and preparation default to null when their keys are absent.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class NorthforkIngredientDto(
    @Json(name = "quantity")
    val quantity: NorthforkIngredientQuantityDto? = null,
    @Json(name = "unitNotation")
    val unitNotation: String? = null,
    @Json(name = "ingredientNotation")
    val ingredientNotation: String,
    @Json(name = "preparation")
    val preparation: String? = null,
)
