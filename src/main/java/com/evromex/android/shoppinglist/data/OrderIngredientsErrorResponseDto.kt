/*
 * Holds the required "code" string of an order-ingredients error body, parsed through Moshi.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
internal data class OrderIngredientsErrorResponseDto(
    @field:Json(name = "code")
    val code: String,
)
