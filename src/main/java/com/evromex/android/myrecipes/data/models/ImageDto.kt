package com.evromex.android.myrecipes.data.models

import a_plugin.JsonClass
import a_plugin.Json2

import androidx.annotation.Keep

/**
 * Either image string may be absent, so both fields are nullable.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ImageDto(
    @Json2(name = "landscape") val landscape: String?,
    @Json2(name = "square") val square: String?
)
