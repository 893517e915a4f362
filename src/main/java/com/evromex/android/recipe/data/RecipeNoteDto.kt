/*
 * Holds one recipe note as Moshi maps it to and from JSON: four string fields and two Date
 * timestamps, all non-null, converted by RecipeNoteDtoJsonAdapter.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class RecipeNoteDto(
    @field:Json(name = "noteId")
    val noteId: String,
    @field:Json(name = "userId")
    val userId: String,
    @field:Json(name = "recipeId")
    val recipeId: String,
    @field:Json(name = "text")
    val text: String,
    @field:Json(name = "modifiedAt")
    val modifiedAt: Date,
    @field:Json(name = "createdAt")
    val createdAt: Date
)
