package com.evromex.android.foundation.data.remotemonitoring

import a_plugin.Json
import a_plugin.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class DeviceIdDto(
    @field:Json(name = "deviceId") val deviceId: String
)
