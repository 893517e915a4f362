package com.evromex.android.foundation.data.home.collections

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Every link is nullable, so an object missing either key still parses.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CollectionsHomeLinksDto(
    @Json2(name = "self") val self: LinkDto?,
    @Json2(name = "collection:collection-details") val collectionDetails: LinkDto?,
) : ScsDto()
