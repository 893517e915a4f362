/*
 * Wraps a single optional string read from and written to the JSON key "square".
 */
package com.evromex.android.search.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.realm.internal.Keep

@JsonClass(
    generateAdapter = true
)
@Keep
data class DescriptiveAssetsDto(
    @field:Json(name = "square") val square: String?
)
