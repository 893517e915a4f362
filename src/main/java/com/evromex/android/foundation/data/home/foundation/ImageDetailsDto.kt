/*
 * Holds a nullable size and a nested ImageDto, read from the JSON keys "size" and "image".
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ImageDetailsDto(
    @Json(name = "size") val size: Int?,
    @Json(name = "image") val image: ImageDto?,
)
