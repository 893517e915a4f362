/*
 * Carries a list of ItemOwnershipDto entries for additional items, serialized by Moshi under the
 * key additionalItems.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class SetAdditionalItemsIsOwnedStateRequestDto(
    @field:Json(name = "additionalItems")
    val additionalItems: List<ItemOwnershipDto>,
)
