/*
 * Holds the webshop URL, a required string under the JSON key "webshopUrl".
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CampaignShopUrlDto(@Json(name = "webshopUrl") val webshopUrl: String)
