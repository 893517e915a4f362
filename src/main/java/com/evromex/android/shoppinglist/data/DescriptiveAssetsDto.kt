/*
 * Holds one nullable string under the JSON key square; absent or null input gives null.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class DescriptiveAssetsDto(
    @field:Json(name = "square")
    val square: String?,
)
