package com.evromex.android.foundation.data.home.ownership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * The wire key ends in V2 but the property does not. Only the Json name controls the key.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OwnershipHomeLinksDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "ownership:recipes") val ownershipRecipes: LinkDto?,
    @Json(name = "ownership:subscriptionsV2") val ownershipSubscriptions: LinkDto?
) : ScsDto()
