/*
 * Holds a background image reference read from JSON; every property is nullable, so any key may be
 * missing or null.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class BackgroundDto(
    @Json(name = "url") val url: String?,
    @Json(name = "details") val details: ImageDetailsDto?,
    @Json(name = "fileName") val fileName: String?,
    @Json(name = "contentType") val contentType: String?
)
