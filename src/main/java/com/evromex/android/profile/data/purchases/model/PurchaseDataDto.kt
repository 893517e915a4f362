/*
 * Moshi-mapped purchase payload in which purchaseToken, applicationVersion, productId and
 * purchaseTime are required strings, and only campaign may be null, defaulting to null in the
 * constructor.
 */
package com.evromex.android.profile.data.purchases.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class PurchaseDataDto(
    @field:Json(name = "purchaseToken") val purchaseToken: String,
    @field:Json(name = "applicationVersion") val applicationVersion: String,
    @field:Json(name = "campaign") val campaign: String? = null,
    @field:Json(name = "productId") val productId: String,
    @field:Json(name = "purchaseTime") val purchaseTime: String,
)
