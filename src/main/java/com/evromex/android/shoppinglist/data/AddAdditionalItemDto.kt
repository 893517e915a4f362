/*
 * Holds a list of strings that Moshi maps to and from the JSON key itemsValue.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class AddAdditionalItemDto(
    @Json(name = "itemsValue")
    val itemValues: List<String>
)
