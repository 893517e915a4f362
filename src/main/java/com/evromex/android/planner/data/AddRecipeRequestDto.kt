package com.evromex.android.planner.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

/**
 * Wire keys come from the Json names, not the property names, so properties can be renamed
 * without changing the JSON.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AddRecipeRequestDto(
    @Json(name = "dayKey") val dayKey: String?,
    @Json(name = "recipeIds") val recipeIds: List<String>?,
    @Json(name = "recipeSource") val recipeSource: String?
)
