/*
 * Holds one banner's text, read from and written to the JSON key "text".
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class BannerDto(
    @Json(name = "text") val bannerText: String,
)
