/*
 * Holds one search hit as read from JSON, with each property mapped to the key of the same
 * spelling. Every field accepts null except rating and numberOfRatings, which
 * SearchResultItemDtoJsonAdapter requires to be present and non-null.
 */
package com.evromex.android.search.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.realm.internal.Keep
import java.util.Date

@Keep
@JsonClass(generateAdapter = true)
data class SearchResultItemDto(
    @Json(name = "publishedAt")
    val publishedAt: Date?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "objectID")
    val objectID: String?,
    @Json(name = "queryID")
    val queryID: String?,
    @Json(name = "position")
    val position: Long?,
    @Json(name = "indexName")
    val indexName: String?,
    @Json(name = "totalTime")
    val totalTime: Int?,
    @Json(name = "rating")
    val rating: Float,
    @Json(name = "numberOfRatings")
    val numberOfRatings: Int,
    @Json(name = "descriptiveAssets")
    val descriptiveAssets: List<DescriptiveAssetsDto>?
)
