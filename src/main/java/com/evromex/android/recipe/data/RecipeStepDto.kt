package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Both fields are required and must not be null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RecipeStepDto(
    @Json2(name = "title")
    val title: String,
    @Json2(name = "formattedText")
    val formattedText: String
)
