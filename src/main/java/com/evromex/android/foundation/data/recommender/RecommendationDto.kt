/*
 * One recommended item from JSON; all three keys are required, and images is read from the
 * descriptiveAssets array.
 */
package com.evromex.android.foundation.data.recommender

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RecommendationDto(
  @field:Json(name = "descriptiveAssets") val images: List<ImageDto>,
  @field:Json(name = "id") val id: String,
  @field:Json(name = "title") val title: String
)
