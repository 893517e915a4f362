package com.evromex.android.foundation.data.home.campaign

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Only subTitle may be null or absent; title, text and linkText are required.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ExtendedBannerDto(
    @param:Json2(name = "title") val extendedBannerTitle: String,
    @param:Json2(name = "subTitle") val extendedBannerSubTitle: String?,
    @param:Json2(name = "text") val extendedBannerText: String,
    @param:Json2(name = "linkText") val extendedBannerLinkText: String
)
