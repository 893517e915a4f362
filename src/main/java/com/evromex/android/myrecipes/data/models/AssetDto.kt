/*
 * Holds an asset's optional images object, mapped to JSON by AssetDtoJsonAdapter.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class AssetDto(
    @Json(name = "images")
    val images: ImageDto?
)
