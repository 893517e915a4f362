/*
 * Holds three optional strings read from the JSON keys "1x", "2x" and "3x".
 */
package com.evromex.android.foundation.data.home.customerdevices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IconAndThumbnailDto(
    @Json(name = "1x") val icon1: String?,
    @Json(name = "2x") val icon2: String?,
    @Json(name = "3x") val icon3: String?,
)
