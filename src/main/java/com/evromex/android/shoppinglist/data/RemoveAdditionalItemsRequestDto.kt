/*
 * Holds the additional-item IDs of a removal request, written and read by Moshi under the JSON key
 * additionalItemIDs.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class RemoveAdditionalItemsRequestDto(
    @field:Json(name = "additionalItemIDs")
    val additionalItemIds: List<String>,
)
