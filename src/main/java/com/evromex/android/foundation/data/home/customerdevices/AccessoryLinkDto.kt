/*
 * Moshi model holding the one required accessoryId string read from JSON.
 */
package com.evromex.android.foundation.data.home.customerdevices

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AccessoryLinkDto(
    @Json(name = "accessoryId") val accessoryId: String
)
