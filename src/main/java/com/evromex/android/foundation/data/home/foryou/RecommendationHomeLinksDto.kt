/*
 * Holds the five optional links of a recommendation home response and extends ScsDto. Each link is
 * mapped from a JSON key, such as recommender:mobile_foryou, to a field with a different Kotlin
 * name.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
public data class RecommendationHomeLinksDto(
  @field:Json(name = "self")
  public val self: LinkDto?,
  @field:Json(name = "recommender:stripe_position")
  public val recommenderStripePosition: LinkDto?,
  @field:Json(name = "recommender:mobile_foryou")
  public val forYouRecommendation: LinkDto?,
  @field:Json(name = "recommender:persy")
  public val persy: LinkDto?,
  @field:Json(name = "recommender:mobile_simrec")
  public val mobileSimRec: LinkDto?
) : ScsDto()
