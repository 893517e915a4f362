/*
 * JSON model of a collection, with chapters and assets as nested DTOs, read and written through
 * CollectionDtoJsonAdapter.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import java.util.Date

/**
 * Every property is nullable, so a missing key or a JSON null becomes null instead of failing the
 * parse.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CollectionDto(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "version") val version: Int?,
    @Json(name = "created") val created: Date?,
    @Json(name = "chapters") val chapters: List<ChapterDto>?,
    @Json(name = "assets") val assets: AssetDto?,
    @Json(name = "listType") val listType: String?,
    @Json(name = "author") val author: String?
)
