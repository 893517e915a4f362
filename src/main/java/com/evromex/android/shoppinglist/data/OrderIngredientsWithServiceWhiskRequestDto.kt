package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Kotlin callers may omit whiteLabel, which then defaults to "evromex"; country and language have
 * no default.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OrderIngredientsWithServiceWhiskRequestDto(
    @field:Json2(name = "country")
    val country: String,
    @field:Json2(name = "items")
    val whiskItems: List<WhiskItemDto>?,
    @field:Json2(name = "rawItems")
    val rawItems: List<String>?,
    @field:Json2(name = "whiteLabel")
    val whiteLabel: String = "evromex",
    @field:Json2(name = "language")
    val language: String,
)
