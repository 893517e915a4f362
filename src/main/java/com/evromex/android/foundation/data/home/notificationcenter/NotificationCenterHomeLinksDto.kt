/*
 * Holds the self link and the notifications link from a home links response; each is null when the
 * JSON lacks its key.
 */
package com.evromex.android.foundation.data.home.notificationcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class NotificationCenterHomeLinksDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "mobile:notifications") val notifications: LinkDto?
) : ScsDto()
