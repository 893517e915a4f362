/*
 * Holds one JSON link: an href string and a templated flag that defaults to false when absent.
 */
package com.garrorio.datacomponents.android.network.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class LinkDto(
    @Json(name = "href") val href: String,
    @Json(name = "templated") val templated: Boolean = false
)
