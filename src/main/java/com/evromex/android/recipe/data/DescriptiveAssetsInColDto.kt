/*
 * Holds one required square string that Moshi maps to and from JSON.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class DescriptiveAssetsInColDto(
    @Json(name = "square")
    val square: String
)
