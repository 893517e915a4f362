/*
 * Pairs a recipe id with the text of a note; parsing requires both to be present and non-null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class NoteDto(
    @field:Json(name = "recipeId")
    val recipeId: String,
    @field:Json(name = "text")
    val text: String,
)
