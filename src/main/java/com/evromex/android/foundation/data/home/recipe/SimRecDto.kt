package com.evromex.android.foundation.data.home.recipe

import a_plugin.Json
import a_plugin.JsonClass

import io.realm.internal.Keep

/**
 * Every field is nullable, so a key missing from the JSON leaves it null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SimRecDto(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "imageSquare") val imageSquare: String?,
    @Json(name = "averageRating") val averageRating: Float?,
    @Json(name = "numRating") val numRating: Int?,
    @Json(name = "totalTime") val totalTime: Int?
)
