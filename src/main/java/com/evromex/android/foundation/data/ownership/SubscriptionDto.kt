/*
 * Describes one subscription state as read from JSON: two required flags, required type and status
 * strings, and an optional end date, source and level. Source and level map to the keys
 * subscriptionSource and subscriptionLevel.
 */
package com.evromex.android.foundation.data.ownership

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import androidx.annotation.Keep
import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class SubscriptionDto(
    @Json(name = "subscriptionActive")
    val subscriptionActive: Boolean,
    @Json(name = "autoRenewingActive")
    val autoRenewingActive: Boolean,
    @Json(name = "endDate")
    val endDate: Date?,
    @Json(name = "type")
    val type: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "subscriptionSource")
    val source: String?,
    @Json(name = "subscriptionLevel")
    val level: String?
)
