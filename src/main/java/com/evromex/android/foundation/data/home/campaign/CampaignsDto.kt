package com.evromex.android.foundation.data.home.campaign

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Parsing fails unless "campaigns" is present and non-null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CampaignsDto(
    @param:Json2(name = "campaigns") val campaigns: List<CampaignDto>
)
