/*
 * Models the For You page payload: required _id and _type strings, plus a components list that may
 * be missing or null.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ForYouContentDto(
    @Json(name = "_id") val id: String,
    @Json(name = "_type") val type: String,
    @Json(name = "components") val components: List<ForYouComponentDto>?,
)
