package com.evromex.android.planner.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Each image variant is independently nullable, so any of the three may be missing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ImageDto(
    @Json2(name = "square") val square: String?,
    @Json2(name = "portrait") val portrait: String?,
    @Json2(name = "landscape") val landscape: String?
)
