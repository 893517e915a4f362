/*
 * Holds one campaign: two identifiers, a banner and an extended banner, all required. It also
 * holds an optional testingVariant, which may be absent or JSON null.
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CampaignDto(
    @Json(name = "utensilId") val utensilId: String,
    @Json(name = "banner") val banner: BannerDto,
    @Json(name = "campaignId") val campaignId: String,
    @Json(name = "extendedBanner") val extendedBanner: ExtendedBannerDto,
    @Json(name = "testingVariant") val testingVariant: String?,
)
