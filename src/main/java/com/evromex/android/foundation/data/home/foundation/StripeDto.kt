/*
 * Holds one stripe read from JSON: topic and title are required, while the position and the list
 * read from the "recipes" key may be missing or null.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class StripeDto(
  @Json(name = "stripeTopic")
  val stripeTopic: String,
  @Json(name = "stripeTitle")
  val stripeTitle: String,
  @Json(name = "stripePosition")
  val stripePosition: Int?,
  @Json(name = "recipes")
  val stripeItemDtos: List<StripeItemDto>?
)
