/*
 * Moshi model of a recipe entry in which only id is required; every other field, including the
 * nested image asset list and campaign info, is nullable.
 */
package com.evromex.android.foundation.data.home.foundation

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RecipePortalDto(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String?,
    @Json(name = "averageRating") val averageRating: Double?,
    @Json(name = "numRating") val numRating: Int?,
    @Json(name = "totalTime") val totalTime: Int?,
    @Json(name = "campaignText") val campaignText: String?,
    @Json(name = "descriptiveAssets") val descriptiveAssets: List<PortalImageDto>?,
    @Json(name = "campaignInfo") val campaignInfo: CampaignInfoDto?
)
