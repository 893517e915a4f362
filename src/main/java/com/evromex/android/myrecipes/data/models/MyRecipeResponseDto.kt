package com.evromex.android.myrecipes.data.models

import a_plugin.JsonClass
import a_plugin.Json2

import androidx.annotation.Keep

/**
 * The JSON keys are lowercase customlists and managedlists; renaming properties must keep the
 * Json2 names.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MyRecipeResponseDto(
    @Json2(name = "customlists") val customLists: List<CollectionDto>?,
    @Json2(name = "managedlists") val managedLists: List<CollectionDto>?,
    @Json2(name = "bookmarks") val bookmarks: List<BookmarkDto>?,
    @Json2(name = "page") override val page: PageDto?
) : PagingResponse
