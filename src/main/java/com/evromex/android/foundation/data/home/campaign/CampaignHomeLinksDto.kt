package com.evromex.android.foundation.data.home.campaign

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class CampaignHomeLinksDto(

    @field:Json2(name = "self")
    val self: LinkDto?,
    @field:Json2(name = "recipe-details:campaigns")
    val campaign: LinkDto?,
    @field:Json2(name = "recipe-details:webshop-url")
    val shopUrl: LinkDto?,

    ) : ScsDto()
