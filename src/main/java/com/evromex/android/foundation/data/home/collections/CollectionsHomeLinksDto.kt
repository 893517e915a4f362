/*
 * Holds the two optional link objects of a JSON links block, read under the keys self and
 * collection:collection-details; either is null when absent.
 */
package com.evromex.android.foundation.data.home.collections

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class CollectionsHomeLinksDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "collection:collection-details") val collectionDetails: LinkDto?,
) : ScsDto()
