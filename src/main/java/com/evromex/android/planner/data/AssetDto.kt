package com.evromex.android.planner.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

/**
 * The JSON key is fixed by Json, so renaming the property leaves the wire format unchanged.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AssetDto(
    @Json(name = "images") val images: ImageDto?
)
