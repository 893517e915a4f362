package com.evromex.android.planner.data

import a_plugin.Json2
import a_plugin.JsonClass2
import androidx.annotation.Keep

/**
 * Each Json2 name must match an options string in RecipeTailDtoJsonAdapter.
 */
@JsonClass2(generateAdapter = true)
@Keep
data class RecipeTailDto(
    @Json2(name = "assets") val assets: AssetDto?,
    @Json2(name = "id") val id: String?,
    @Json2(name = "title") val title: String?,
    @Json2(name = "totalTime") val totalTime: Long?
)
