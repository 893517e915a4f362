package com.evromex.android.profile.data.purchases.model

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Only campaign may be absent, and it defaults to null. The other four are required strings.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PurchaseDataDto(
    @field:Json2(name = "purchaseToken") val purchaseToken: String,
    @field:Json2(name = "applicationVersion") val applicationVersion: String,
    @field:Json2(name = "campaign") val campaign: String? = null,
    @field:Json2(name = "productId") val productId: String,
    @field:Json2(name = "purchaseTime") val purchaseTime: String,
)
