package com.evromex.android.foundation.data.remotemonitoring

import a_plugin.Json
import a_plugin.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RecipeHandoverDto(
    @field:Json(name = "recipeId") val recipeId: String,
    @field:Json(name = "recipeType") val recipeType: String
)
