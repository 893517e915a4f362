package com.evromex.android.foundation.data.home.foundation

import a_plugin.Json2
import a_plugin.JsonModel
import androidx.annotation.Keep

/**
 * The single property "square" is nullable and has no default value.
 */
@Keep
@JsonModel(generateAdapter = true)
data class PortalImageDto(
    @Json2(name = "square") val square: String?,
)
