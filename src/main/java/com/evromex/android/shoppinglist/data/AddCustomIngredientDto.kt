/*
 * Single-field object that Moshi maps to the JSON key itemValue.
 */
package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class AddCustomIngredientDto(
    @Json(name = "itemValue")
    val itemValue: String
)
