package com.evromex.android.search.data

import a_plugin.Json2
import a_plugin.JsonClass
import io.realm.internal.Keep

@JsonClass(
    generateAdapter = true
)
/**
 * square may be absent or null, and either case yields null.
 */
@Keep
data class DescriptiveAssetsDto(
    @field:Json2(name = "square") val square: String?
)
