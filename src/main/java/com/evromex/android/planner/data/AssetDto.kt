package com.evromex.android.planner.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * The JSON key is fixed by Json2, so renaming the property leaves the wire format unchanged.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AssetDto(
    @Json2(name = "images") val images: ImageDto?
)
