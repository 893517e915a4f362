/*
 * One titled stripe of recommended recipes: a topic string, a title, an integer position and a
 * non-null list of ForYouRecommendationDto entries.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ForYouStripeDto(
    @field:Json(name = "stripeTopic") val stripeTopic: String,
    @field:Json(name = "stripeTitle") val stripeTitle: String,
    @field:Json(name = "stripePosition") val stripePosition: Int,
    @field:Json(name = "recipes") val recipes: List<ForYouRecommendationDto>,
)
