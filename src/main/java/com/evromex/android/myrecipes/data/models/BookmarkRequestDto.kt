/*
 * Request body carrying the required recipe id, mapped to JSON by BookmarkRequestDtoJsonAdapter.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class BookmarkRequestDto(
    @Json(name = "recipeId")
    val recipeId: String
)
