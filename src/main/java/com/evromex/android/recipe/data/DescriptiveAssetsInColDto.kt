package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Kept from shrinking; "square" is a required, non-null string.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DescriptiveAssetsInColDto(
    @Json2(name = "square")
    val square: String
)
