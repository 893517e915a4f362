/*
 * Wraps the JSON key data, a list of recommendations that may be null or absent.
 */
package com.evromex.android.foundation.data.recommender

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RecommendationsForStripePositionDto(
  @field:Json(name = "data") val recommendations: List<RecommendationDto>?,
)
