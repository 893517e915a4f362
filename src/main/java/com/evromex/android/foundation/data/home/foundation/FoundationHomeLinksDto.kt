package com.evromex.android.foundation.data.home.foundation

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class FoundationHomeLinksDto(
    @field:Json2(name = "self") val self: LinkDto?,
    @field:Json2(name = "foundation:explore-mobile") val foundationExploreMobile: LinkDto?,
    @field:Json2(name = "foundation:thermomix-friend") val foundationThermomixFriend: LinkDto?,
    @field:Json2(name = "foundation:mobile-for-you-page-api") val foundationForYouMobile: LinkDto?,
    @field:Json2(name = "foundation:mobile-for-you-page-portal-api") val foundationForYouPortal: LinkDto?,
) : ScsDto()
