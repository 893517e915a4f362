package com.evromex.android.foundation.data.home.notificationcenter

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Either link may be missing from the response and is then null here.
 */
@Keep
@JsonClass(generateAdapter = true)
data class NotificationCenterHomeLinksDto(
    @Json2(name = "self") val self: LinkDto?,
    @Json2(name = "mobile:notifications") val notifications: LinkDto?
) : ScsDto()
