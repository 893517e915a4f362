/*
 * Response carrying the landing URL, read from the JSON key "url" into landingUrl.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class OrderIngredientsWithServiceNorthforkResponseDto(
    @field:Json(name = "url")
    val landingUrl: String,
)
