/*
 * Describes one media asset from JSON: its content type, file name, url and optional image
 * details. Every field is nullable and is left null when its key is absent.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class MediaAssetDto(
    @Json(name = "contentType") val contentType: String?,
    @Json(name = "details") val details: ImageDetailsDto?,
    @Json(name = "fileName") val fileName: String?,
    @Json(name = "url") val url: String?,
)
