/*
 * Holds one recipe read from JSON: id and title are required and non-null, while rating, rating
 * count, image assets and total time may be missing or null.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RecipeDto(
  @Json(name = "id")
  val id: String,
  @Json(name = "title")
  val title: String,
  @Json(name = "averageRating")
  val rating: Float?,
  @Json(name = "numRating")
  val numberOfRatings: Int?,
  @Json(name = "descriptiveAssets")
  val descriptiveAssets: List<PortalImageDto>?,
  @Json(name = "totalTime")
  val totalTime: Int?
)
