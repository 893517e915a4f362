package com.evromex.android.foundation.data.home.foundation

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ForYouContentDto(
    @Json2(name = "_id") val id: String,
    @Json2(name = "_type") val type: String,
    @Json2(name = "components") val components: List<ForYouComponentDto>?,
)
