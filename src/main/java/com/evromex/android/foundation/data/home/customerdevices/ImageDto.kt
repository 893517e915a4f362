/*
 * Pairs an icon set and a thumbnail set, read from the JSON keys "icon" and "thumbnail".
 */
package com.evromex.android.foundation.data.home.customerdevices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDto(
    @Json(name = "icon") val icons: IconAndThumbnailDto?,
    @Json(name = "thumbnail") val thumbnails: IconAndThumbnailDto?,
)
