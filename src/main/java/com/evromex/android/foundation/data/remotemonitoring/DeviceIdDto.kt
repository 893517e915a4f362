/*
 * Holds one required device identifier, read from and written to the JSON field deviceId.
 */
package com.evromex.android.foundation.data.remotemonitoring

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class DeviceIdDto(
    @field:Json(name = "deviceId") val deviceId: String
)
