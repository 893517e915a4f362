package com.evromex.android.planner.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Wire keys come from the Json2 names, not the property names, so properties can be renamed
 * without changing the JSON.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AddRecipeRequestDto(
    @Json2(name = "dayKey") val dayKey: String?,
    @Json2(name = "recipeIds") val recipeIds: List<String>?,
    @Json2(name = "recipeSource") val recipeSource: String?
)
