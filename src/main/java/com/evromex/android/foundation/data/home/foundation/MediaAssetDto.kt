package com.evromex.android.foundation.data.home.foundation

import a_plugin.Json2
import a_plugin.JsonModel
import androidx.annotation.Keep

/**
 * All four fields are optional. details is a nested object that its own adapter reads.
 */
@Keep
@JsonModel(generateAdapter = true)
data class MediaAssetDto(
    @Json2(name = "contentType") val contentType: String?,
    @Json2(name = "details") val details: ImageDetailsDto?,
    @Json2(name = "fileName") val fileName: String?,
    @Json2(name = "url") val url: String?,
)
