package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import androidx.annotation.Keep

/**
 * The JSON keys are lowercase customlists and managedlists; renaming properties must keep the
 * Json names.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MyRecipeResponseDto(
    @Json(name = "customlists") val customLists: List<CollectionDto>?,
    @Json(name = "managedlists") val managedLists: List<CollectionDto>?,
    @Json(name = "bookmarks") val bookmarks: List<BookmarkDto>?,
    @Json(name = "page") override val page: PageDto?
) : PagingResponse
