/*
 * Response envelope with an optional code, bookmark content and message, mapped to JSON by
 * BookmarkResponseDtoJsonAdapter.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class BookmarkResponseDto(
    @Json(name = "code")
    val code: String?,
    @Json(name = "content")
    val content: BookmarkDto?,
    @Json(name = "message")
    val message: String?
)
