/*
 * Holds the optional self, community:comments and community:comments-preview link objects of a
 * JSON links block; any key missing from the input leaves its field null.
 */
package com.evromex.android.foundation.data.home.community

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class CommunityIntegrationHomeLinksDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "community:comments") val communityComments: LinkDto?,
    @Json(name = "community:comments-preview") val communityCommentsPreview: LinkDto?,
) : ScsDto()
