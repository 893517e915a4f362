package com.evromex.android.foundation.data.home.campaign

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Its "text" property must be present and non-null, or parsing throws.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BannerDto(
    @Json2(name = "text") val bannerText: String,
)
