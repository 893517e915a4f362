/*
 * Holds a push token, an application id, a platform string and a mobile app id. Only platform has
 * a default, AN, which applies when JSON omits it.
 */
package com.evromex.android.foundation.data.remotemonitoring

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RemoteMonitoringTokenDto(
    @field:Json(name = "token") val pushToken: String,
    @field:Json(name = "bundleId") val applicationId: String,
    @field:Json(name = "platform") val platform: String = "AN",
    @field:Json(name = "mobileAppId") val mobileAppId: String
)
