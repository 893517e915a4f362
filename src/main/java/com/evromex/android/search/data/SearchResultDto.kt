/*
 * Holds the optional list of SearchResultItemDto under the JSON key "data"; the list itself may be
 * null.
 */
package com.evromex.android.search.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.realm.internal.Keep

@JsonClass(
    generateAdapter = true
)
@Keep
data class SearchResultDto(
    @field:Json(name = "data") val data: List<SearchResultItemDto>?
)
