package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Both properties are non-null, so the adapter throws if either key is missing or holds null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class NoteDto(
    @field:Json2(name = "recipeId")
    val recipeId: String,
    @field:Json2(name = "text")
    val text: String,
)
