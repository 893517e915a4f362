/*
 * Wraps an ingredient amount; JSON key "value" maps to quantity, which may be null.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class NorthforkIngredientQuantityDto(
    @Json(name = "value")
    val quantity: Double?,
)
