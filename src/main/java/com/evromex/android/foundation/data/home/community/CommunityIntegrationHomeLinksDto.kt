package com.evromex.android.foundation.data.home.community

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * All three links are nullable, so any subset may be absent without failing the parse.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CommunityIntegrationHomeLinksDto(
    @Json2(name = "self") val self: LinkDto?,
    @Json2(name = "community:comments") val communityComments: LinkDto?,
    @Json2(name = "community:comments-preview") val communityCommentsPreview: LinkDto?,
) : ScsDto()
