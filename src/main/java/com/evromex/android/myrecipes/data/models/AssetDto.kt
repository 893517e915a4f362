package com.evromex.android.myrecipes.data.models

import a_plugin.Json
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * A missing or null "images" key leaves images null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AssetDto(
    @Json(name = "images")
    val images: ImageDto?
)
