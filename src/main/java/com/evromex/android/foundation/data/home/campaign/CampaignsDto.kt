/*
 * Holds the campaign list that is read from, and written to, the JSON "campaigns" key.
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CampaignsDto(
    @param:Json(name = "campaigns") val campaigns: List<CampaignDto>
)
