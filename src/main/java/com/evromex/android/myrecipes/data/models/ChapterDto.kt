/*
 * Holds a chapter's optional title and optional recipe list, mapped to JSON by
 * ChapterDtoJsonAdapter.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class ChapterDto(
    @Json(name = "title")
    val title: String?,
    @Json(name = "recipes")
    val recipes: List<RecipeDto>?
)
