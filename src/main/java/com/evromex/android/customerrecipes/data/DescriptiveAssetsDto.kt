package com.evromex.android.customerrecipes.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * square may be absent or null in JSON; both give null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DescriptiveAssetsDto(
        @Json2(name = "square") val square: String?
)
