package com.evromex.android.search.data

import a_plugin.Json2
import a_plugin.JsonClass
import io.realm.internal.Keep

@JsonClass(
    generateAdapter = true
)
/**
 * data may be absent or null, so callers must handle a missing list.
 */
@Keep
data class SearchResultDto(
    @field:Json2(name = "data") val data: List<SearchResultItemDto>?
)
