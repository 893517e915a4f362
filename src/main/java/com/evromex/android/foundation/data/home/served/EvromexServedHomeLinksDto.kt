/*
 * Holds the served-content links of a home response: the document's own self link and its data
 * link, both nullable and mapped by @Json key names.
 */
package com.evromex.android.foundation.data.home.served

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@JsonClass(generateAdapter = true)
@Keep
data class EvromexServedHomeLinksDto(
    @Json(name = "self")
    val self: LinkDto?,
    @Json(name = "evromex-served:data")
    val data: LinkDto?,
) : ScsDto()
