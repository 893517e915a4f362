/*
 * Request body for a Northfork ingredient order, whose "ingredients" list may be null or absent.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class OrderIngredientsWithServiceNorthforkRequestDto(
    @field:Json(name = "ingredients")
    val ingredients: List<NorthforkIngredientDto>?,
)
