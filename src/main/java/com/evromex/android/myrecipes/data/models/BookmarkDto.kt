package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

/**
 * Either field is null when its key is absent or explicitly null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class BookmarkDto(
    @Json(name = "created")
    val created: String?,
    @Json(name = "recipe")
    val recipe: RecipeDto?
)
