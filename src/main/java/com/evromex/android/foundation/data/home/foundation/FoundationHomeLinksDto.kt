/*
 * Describes the foundation home link set. It holds five optional LinkDto entries, keyed by
 * namespaced relation names such as foundation:explore-mobile, each null when absent, and extends
 * ScsDto.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * The JSON names here must match the options table in the generated adapter.
 */
@Keep
@JsonClass(generateAdapter = true)
data class FoundationHomeLinksDto(
    @field:Json(name = "self") val self: LinkDto?,
    @field:Json(name = "foundation:explore-mobile") val foundationExploreMobile: LinkDto?,
    @field:Json(name = "foundation:thermomix-friend") val foundationThermomixFriend: LinkDto?,
    @field:Json(name = "foundation:mobile-for-you-page-api") val foundationForYouMobile: LinkDto?,
    @field:Json(name = "foundation:mobile-for-you-page-portal-api") val foundationForYouPortal: LinkDto?,
) : ScsDto()
