package com.garrorio.datacomponents.android.network.home

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Links is generic, so the adapter needs its concrete type at runtime.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ScsHomeDto<Links : ScsDto>(
    @Json2(name = "_links") val links: Links
)
