package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * The JSON key is "additionalItemIDs"; renaming the property leaves the wire key unchanged.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RemoveAdditionalItemsRequestDto(
    @field:Json2(name = "additionalItemIDs")
    val additionalItemIds: List<String>,
)
