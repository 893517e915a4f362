/*
 * Moshi model with two optional image strings under the keys landscape and square.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ImageDto(
    @Json(name = "landscape") val landscape: String?,
    @Json(name = "square") val square: String?
)
