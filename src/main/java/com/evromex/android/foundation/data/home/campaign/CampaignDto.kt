package com.evromex.android.foundation.data.home.campaign

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Only testingVariant may be null or absent; any other missing field fails parsing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CampaignDto(
    @Json2(name = "utensilId") val utensilId: String,
    @Json2(name = "banner") val banner: BannerDto,
    @Json2(name = "campaignId") val campaignId: String,
    @Json2(name = "extendedBanner") val extendedBanner: ExtendedBannerDto,
    @Json2(name = "testingVariant") val testingVariant: String?,
)
