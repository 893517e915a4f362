/*
 * Holds one extended banner: a title, a text and a link text that are all required, plus an
 * optional subtitle, each mapped to the JSON key in its annotation.
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ExtendedBannerDto(
    @param:Json(name = "title") val extendedBannerTitle: String,
    @param:Json(name = "subTitle") val extendedBannerSubTitle: String?,
    @param:Json(name = "text") val extendedBannerText: String,
    @param:Json(name = "linkText") val extendedBannerLinkText: String
)
