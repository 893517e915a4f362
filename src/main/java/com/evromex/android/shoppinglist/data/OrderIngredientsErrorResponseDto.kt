package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Kept so the shrinker never renames or removes what the adapter builds.
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class OrderIngredientsErrorResponseDto(
    @field:Json2(name = "code")
    val code: String,
)
