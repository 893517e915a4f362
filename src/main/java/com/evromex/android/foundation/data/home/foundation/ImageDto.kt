/*
 * Carries an image's nullable width and height as whole numbers read from the matching JSON keys.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ImageDto(
    @Json(name = "width") val width: Int?,
    @Json(name = "height") val height: Int?,
)
