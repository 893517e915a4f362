/*
 * Holds the list of AdditionalItemDto objects that Moshi reads from and writes to the JSON key
 * data.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class AddAdditionalItemResponseDto(
    @Json(name = "data")
    val additionalItems: List<AdditionalItemDto>
)
