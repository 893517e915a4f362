package com.evromex.android.foundation.data.ownership

import a_plugin.JsonClass
import a_plugin.Json2
import androidx.annotation.Keep
import java.util.Date

/**
 * Only endDate, source and level may be null or absent. source and level map to the keys
 * subscriptionSource and subscriptionLevel.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SubscriptionDto(
    @Json2(name = "subscriptionActive")
    val subscriptionActive: Boolean,
    @Json2(name = "autoRenewingActive")
    val autoRenewingActive: Boolean,
    @Json2(name = "endDate")
    val endDate: Date?,
    @Json2(name = "type")
    val type: String,
    @Json2(name = "status")
    val status: String,
    @Json2(name = "subscriptionSource")
    val source: String?,
    @Json2(name = "subscriptionLevel")
    val level: String?
)
