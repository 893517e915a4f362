package com.evromex.android.planner.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep
import java.util.Date

/**
 * created is a Date, so the Moshi instance needs a Date adapter registered; Moshi ships none built
 * in.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MyDayDto(
    @Json2(name = "author") val author: String?,
    @Json2(name = "created") val created: Date?,
    @Json2(name = "dayKey") val dayKey: String?,
    @Json2(name = "id") val id: String?,
    @Json2(name = "recipes") val recipes: List<RecipeTailDto>?,
    @Json2(name = "customerRecipeIds") val customerRecipeIds: List<String>?,
    @Json2(name = "title") val title: String?
)
