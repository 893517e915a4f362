package com.garrorio.datacomponents.android.network.home

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * An absent "templated" reads as false; "href" has no default and must be present.
 */
@JsonClass(generateAdapter = true)
@Keep
data class LinkDto(
    @Json2(name = "href") val href: String,
    @Json2(name = "templated") val templated: Boolean = false
)
