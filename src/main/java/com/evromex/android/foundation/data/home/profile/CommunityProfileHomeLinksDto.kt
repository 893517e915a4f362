/*
 * Holds four optional community-profile links, one per "community-profile:" JSON key. The
 * avatarList property reads the key "community-profile:avatars-list".
 */
package com.evromex.android.foundation.data.home.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class CommunityProfileHomeLinksDto(
        @Json(name = "community-profile:user-private-profile")
        val userPrivateProfile: LinkDto?,
        @Json(name = "community-profile:user-basic-info")
        val userBasicInfo: LinkDto?,
        @Json(name = "community-profile:picture-signature")
        val pictureSignature: LinkDto?,
        @Json(name = "community-profile:avatars-list")
        val avatarList: LinkDto?
) : ScsDto()
