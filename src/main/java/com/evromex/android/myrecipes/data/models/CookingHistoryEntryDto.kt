package com.evromex.android.myrecipes.data.models

import a_plugin.Json
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Both parts are nullable, so an entry lacking recipe or details still decodes.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CookingHistoryEntryDto(
    @Json(name = "details") val details: DetailsDto?,
    @Json(name = "recipe") val recipe: RecipeDto?
)
