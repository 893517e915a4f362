package com.evromex.android.foundation.data.home.mobile

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Both links are nullable, so a response missing either key still builds this object with null in
 * that field.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MobileConfigHomeLinksDto(
    @Json2(name = "mobile-config:config") val config: LinkDto?,
    @Json2(name = "mobile-config:prereleaseconfig") val preReleaseConfig: LinkDto?
) : ScsDto()
