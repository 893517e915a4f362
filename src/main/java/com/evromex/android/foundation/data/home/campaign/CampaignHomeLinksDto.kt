/*
 * Holds three optional links (self, campaigns and webshop URL) under namespaced JSON keys such as
 * "recipe-details:campaigns". It extends ScsDto, and the Json names sit on the backing fields.
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class CampaignHomeLinksDto(

    @field:Json(name = "self")
    val self: LinkDto?,
    @field:Json(name = "recipe-details:campaigns")
    val campaign: LinkDto?,
    @field:Json(name = "recipe-details:webshop-url")
    val shopUrl: LinkDto?,

    ) : ScsDto()
