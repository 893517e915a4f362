package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * JSON key "url" maps to landingUrl, and errors report both names.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OrderIngredientsWithServiceNorthforkResponseDto(
    @field:Json2(name = "url")
    val landingUrl: String,
)
