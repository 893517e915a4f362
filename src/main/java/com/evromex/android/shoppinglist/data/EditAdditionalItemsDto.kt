/*
 * Wraps a list of item edits; the Kotlin property items maps to the JSON key additionalItems.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class EditAdditionalItemsDto(
    @field:Json(name = "additionalItems")
    val items: List<EditAdditionalItemDto>,
)
