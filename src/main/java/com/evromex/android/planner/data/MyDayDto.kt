/*
 * Describes one day entry: its key, id, title, author and created Date. It also holds an embedded
 * list of RecipeTailDto recipes and a separate list of customer recipe ids, and every field is
 * nullable.
 */
package com.evromex.android.planner.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import java.util.Date

@Keep
@JsonClass(generateAdapter = true)
data class MyDayDto(
    @Json(name = "author") val author: String?,
    @Json(name = "created") val created: Date?,
    @Json(name = "dayKey") val dayKey: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "recipes") val recipes: List<RecipeTailDto>?,
    @Json(name = "customerRecipeIds") val customerRecipeIds: List<String>?,
    @Json(name = "title") val title: String?
)
