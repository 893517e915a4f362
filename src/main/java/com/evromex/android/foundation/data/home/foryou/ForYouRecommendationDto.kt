/*
 * Holds one recommended recipe as it is read from JSON. The images list comes from the
 * descriptiveAssets key, and every field is a non-null value: strings, a float rating and integer
 * counts.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ForYouRecommendationDto(
    @field:Json(name = "descriptiveAssets") val images: List<ImageDto>,
    @field:Json(name = "id") val id: String,
    @field:Json(name = "title") val title: String,
    @field:Json(name = "averageRating") val averageRating: Float,
    @field:Json(name = "numRating") val numRating: Int,
    @field:Json(name = "totalTime") val totalTime: Int,
)
