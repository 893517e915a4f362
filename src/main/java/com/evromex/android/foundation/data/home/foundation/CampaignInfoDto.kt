/*
 * Campaign details from JSON: campaignId is required and non-null, while the text and icon may be
 * absent or null.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CampaignInfoDto(
    @Json(name = "campaignId") val campaignId: String,
    @Json(name = "campaignText") val campaignText: String?,
    @Json(name = "campaignIcon") val campaignIcon: String?
)
