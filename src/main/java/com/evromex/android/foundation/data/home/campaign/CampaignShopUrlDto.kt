package com.evromex.android.foundation.data.home.campaign

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * webshopUrl is required; a null or absent value fails parsing of the object.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CampaignShopUrlDto(@Json2(name = "webshopUrl") val webshopUrl: String)
