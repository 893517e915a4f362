/*
 * Describes one device or accessory: four nullable strings, a required optional flag, and a type
 * that is null when omitted.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class DevicesAndAccessoriesDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "iconUrl")
    val iconUrl: String?,
    @Json(name = "notation")
    val notation: String?,
    @Json(name = "optional")
    val optional: Boolean,
    @Json(name = "type")
    val type: String? = null
)
