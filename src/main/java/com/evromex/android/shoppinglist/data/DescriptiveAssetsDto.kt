package com.evromex.android.shoppinglist.data

import a_plugin.Json
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Single optional field; an absent or null "square" gives null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class DescriptiveAssetsDto(
    @field:Json(name = "square")
    val square: String?,
)
