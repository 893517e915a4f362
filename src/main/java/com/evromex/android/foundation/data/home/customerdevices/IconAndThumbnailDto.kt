package com.evromex.android.foundation.data.home.customerdevices

import a_plugin.Json2
import a_plugin.JsonClass

/**
 * The keys "1x", "2x" and "3x" aren't valid Kotlin identifiers, so the properties use numbered
 * names.
 */
@JsonClass(generateAdapter = true)
data class IconAndThumbnailDto(
    @Json2(name = "1x") val icon1: String?,
    @Json2(name = "2x") val icon2: String?,
    @Json2(name = "3x") val icon3: String?,
)
