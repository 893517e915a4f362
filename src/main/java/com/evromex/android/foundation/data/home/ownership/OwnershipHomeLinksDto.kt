package com.evromex.android.foundation.data.home.ownership

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * The wire key ends in V2 but the property does not. Only the Json2 name controls the key.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OwnershipHomeLinksDto(
    @Json2(name = "self") val self: LinkDto?,
    @Json2(name = "ownership:recipes") val ownershipRecipes: LinkDto?,
    @Json2(name = "ownership:subscriptionsV2") val ownershipSubscriptions: LinkDto?
) : ScsDto()
