package com.evromex.android.foundation.data.home.remotemonitoring

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Kept through shrinking. Each rmi key maps to one nullable link, which is null when the response
 * omits it.
 */
@Keep
@JsonClass(generateAdapter = true)
data class RemoteMonitoringHomeLinksDto(
    @Json2(name = "rmi:register-token") val registerToken: LinkDto?,
    @Json2(name = "rmi:unregister") val unregisterToken: LinkDto?,
    @Json2(name = "rmi:actions") val actions: LinkDto?,
    @Json2(name = "rmi:devices") val devices: LinkDto?,
) : ScsDto()
