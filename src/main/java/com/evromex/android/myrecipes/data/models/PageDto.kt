package com.evromex.android.myrecipes.data.models

import a_plugin.JsonClass
import a_plugin.Json2

import androidx.annotation.Keep

/**
 * Every field is nullable; a missing key gives null, not zero.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PageDto(
    @Json2(name = "page") val page: Int?,
    @Json2(name = "totalPages") val totalPages: Int?,
    @Json2(name = "totalElements") val totalElements: Int?
)
