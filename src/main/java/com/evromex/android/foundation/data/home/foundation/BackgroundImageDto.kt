/*
 * Moshi-mapped background image record with a required url and optional details, file name and
 * content type.
 */
package com.evromex.android.foundation.data.home.foundation

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BackgroundImageDto(
    @Json(name = "url")
    val url: String,
    @Json(name = "details")
    val details: ImageDetailsDto?,
    @Json(name = "fileName")
    val fileName: String?,
    @Json(name = "contentType")
    val contentType: String?
)
