/*
 * Holds the links of the organize home resource, read by a generated Moshi adapter from namespaced
 * JSON keys into nullable LinkDto fields, so a missing key gives null.
 */
package com.evromex.android.foundation.data.home.organize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Keep stops shrinking from removing or renaming the class, which the generated adapter relies on.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OrganizeHomeLinksDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "organize:api-custom-list") val organizeApiCustomList: LinkDto?,
    @Json(name = "organize:api-managed-list") val organizeApiManagedList: LinkDto?,
    @Json(name = "organize:api-bookmark") val organizeApiBookmark: LinkDto?,
    @Json(name = "organize:api-cooking-history") val organizeApiCookingHistory: LinkDto?
) : ScsDto()
