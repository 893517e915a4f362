package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

/**
 * Kotlin callers may omit whiteLabel, which then defaults to "evromex"; country and language have
 * no default.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OrderIngredientsWithServiceWhiskRequestDto(
    @field:Json(name = "country")
    val country: String,
    @field:Json(name = "items")
    val whiskItems: List<WhiskItemDto>?,
    @field:Json(name = "rawItems")
    val rawItems: List<String>?,
    @field:Json(name = "whiteLabel")
    val whiteLabel: String = "evromex",
    @field:Json(name = "language")
    val language: String,
)
