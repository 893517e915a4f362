package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Only "optional" must be present; absent strings become null, and "type" falls back to its
 * default.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DevicesAndAccessoriesDto(
    @Json2(name = "id")
    val id: String?,
    @Json2(name = "name")
    val name: String?,
    @Json2(name = "iconUrl")
    val iconUrl: String?,
    @Json2(name = "notation")
    val notation: String?,
    @Json2(name = "optional")
    val optional: Boolean,
    @Json2(name = "type")
    val type: String? = null
)
