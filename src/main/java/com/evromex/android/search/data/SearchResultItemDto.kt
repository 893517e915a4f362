package com.evromex.android.search.data

import a_plugin.Json2
import a_plugin.JsonClass
import io.realm.internal.Keep
import java.util.Date

/**
 * Only rating and numberOfRatings are non-null. Parsing fails when either is absent or null, while
 * every other field may be missing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SearchResultItemDto(
    @Json2(name = "publishedAt")
    val publishedAt: Date?,
    @Json2(name = "id")
    val id: String?,
    @Json2(name = "title")
    val title: String?,
    @Json2(name = "objectID")
    val objectID: String?,
    @Json2(name = "queryID")
    val queryID: String?,
    @Json2(name = "position")
    val position: Long?,
    @Json2(name = "indexName")
    val indexName: String?,
    @Json2(name = "totalTime")
    val totalTime: Int?,
    @Json2(name = "rating")
    val rating: Float,
    @Json2(name = "numberOfRatings")
    val numberOfRatings: Int,
    @Json2(name = "descriptiveAssets")
    val descriptiveAssets: List<DescriptiveAssetsDto>?
)
