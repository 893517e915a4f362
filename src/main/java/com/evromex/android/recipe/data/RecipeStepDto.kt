/*
 * Holds one recipe step as Moshi maps it: a required title and formattedText, neither allowed to
 * be null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class RecipeStepDto(
    @Json(name = "title")
    val title: String,
    @Json(name = "formattedText")
    val formattedText: String
)
