/*
 * The top-level For You payload: a required consent flag plus a stripes list that may be null.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ForYouRecommendationStripesDto(
    @field:Json(name = "consent") val consent: Boolean,
    @field:Json(name = "stripes") val stripes: List<ForYouStripeDto>?,
)
