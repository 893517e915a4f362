package com.evromex.android.planner.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

/**
 * Each Json name must match an options string in RecipeTailDtoJsonAdapter.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RecipeTailDto(
    @Json(name = "assets") val assets: AssetDto?,
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "totalTime") val totalTime: Long?
)
