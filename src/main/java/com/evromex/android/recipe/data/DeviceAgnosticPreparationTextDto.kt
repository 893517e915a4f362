/*
 * Pairs two required strings, text and type, that Moshi maps to and from JSON.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class DeviceAgnosticPreparationTextDto(
    @Json(name = "text")
    val text: String,
    @Json(name = "type")
    val type: String
)
