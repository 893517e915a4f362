package com.evromex.android.foundation.data.home.foundation

import a_plugin.Json2
import a_plugin.JsonModel
import androidx.annotation.Keep

/**
 * Width and height are independent, and either may be null or absent in the JSON.
 */
@Keep
@JsonModel(generateAdapter = true)
data class ImageDto(
    @Json2(name = "width") val width: Int?,
    @Json2(name = "height") val height: Int?,
)
