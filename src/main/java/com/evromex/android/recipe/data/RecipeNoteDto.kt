package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import java.util.Date

/**
 * All six fields are non-null, and the generated adapter rejects a missing key or an explicit null
 * for any of them.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RecipeNoteDto(
    @field:Json2(name = "noteId")
    val noteId: String,
    @field:Json2(name = "userId")
    val userId: String,
    @field:Json2(name = "recipeId")
    val recipeId: String,
    @field:Json2(name = "text")
    val text: String,
    @field:Json2(name = "modifiedAt")
    val modifiedAt: Date,
    @field:Json2(name = "createdAt")
    val createdAt: Date
)
