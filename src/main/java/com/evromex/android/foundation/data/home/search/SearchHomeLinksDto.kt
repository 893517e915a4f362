/*
 * Models the search links of a home response: four nullable LinkDto fields, each bound by @Json to
 * a colon-namespaced key that the matching Moshi adapter reads and writes.
 */
package com.evromex.android.foundation.data.home.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@JsonClass(generateAdapter = true)
@Keep
data class SearchHomeLinksDto(
    @Json(name = "search:home")
    val searchHome: LinkDto?,
    @Json(name = "search:searchapi")
    val searchApi: LinkDto?,
    @Json(name = "search:stripeapi")
    val searchStripe: LinkDto?,
    @Json(name = "search:insight:converted-object-ids-after-search")
    val conversionTracking: LinkDto?,
) : ScsDto()
