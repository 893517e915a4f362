package com.evromex.android.foundation.data.home.customerdevices

import a_plugin.Json2
import a_plugin.JsonClass

/**
 * Icon and thumbnail share one shape, each holding 1x, 2x and 3x variants.
 */
@JsonClass(generateAdapter = true)
data class ImageDto(
    @Json2(name = "icon") val icons: IconAndThumbnailDto?,
    @Json2(name = "thumbnail") val thumbnails: IconAndThumbnailDto?,
)
