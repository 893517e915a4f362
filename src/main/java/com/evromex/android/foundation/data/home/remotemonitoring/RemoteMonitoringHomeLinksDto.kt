/*
 * Holds four nullable LinkDto values under rmi-prefixed JSON keys. The unregisterToken property
 * reads the key rmi:unregister.
 */
package com.evromex.android.foundation.data.home.remotemonitoring

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class RemoteMonitoringHomeLinksDto(
    @Json(name = "rmi:register-token") val registerToken: LinkDto?,
    @Json(name = "rmi:unregister") val unregisterToken: LinkDto?,
    @Json(name = "rmi:actions") val actions: LinkDto?,
    @Json(name = "rmi:devices") val devices: LinkDto?,
) : ScsDto()
