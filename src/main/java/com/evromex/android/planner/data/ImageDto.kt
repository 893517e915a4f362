/*
 * Holds three optional image strings, keyed square, portrait and landscape, which AssetDto nests
 * under its images key.
 */
package com.evromex.android.planner.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ImageDto(
    @Json(name = "square") val square: String?,
    @Json(name = "portrait") val portrait: String?,
    @Json(name = "landscape") val landscape: String?
)
