package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Unlike the ID-list requests, this one carries whole ItemOwnershipDto objects under
 * "additionalItems".
 */
@JsonClass(generateAdapter = true)
@Keep
data class SetAdditionalItemsIsOwnedStateRequestDto(
    @field:Json2(name = "additionalItems")
    val additionalItems: List<ItemOwnershipDto>,
)
