package com.evromex.android.foundation.data.home.foundation

import a_plugin.Json2
import a_plugin.JsonModel
import androidx.annotation.Keep

/**
 * Both properties are nullable with no defaults, so a missing key or a JSON null yields null.
 */
@Keep
@JsonModel(generateAdapter = true)
data class ImageDetailsDto(
    @Json2(name = "size") val size: Int?,
    @Json2(name = "image") val image: ImageDto?,
)
