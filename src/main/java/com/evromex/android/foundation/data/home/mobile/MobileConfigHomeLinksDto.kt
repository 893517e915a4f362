/*
 * Holds the two mobile config links from a home links response, each read from a prefixed JSON key
 * and left null when that key is absent.
 */
package com.evromex.android.foundation.data.home.mobile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class MobileConfigHomeLinksDto(
    @Json(name = "mobile-config:config") val config: LinkDto?,
    @Json(name = "mobile-config:prereleaseconfig") val preReleaseConfig: LinkDto?
) : ScsDto()
