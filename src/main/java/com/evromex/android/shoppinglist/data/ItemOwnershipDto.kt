package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * id and isOwned are required, while ownedTimestamp may be absent or null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ItemOwnershipDto(
    @Json2(name = "id")
    val id: String,
    @Json2(name = "isOwned")
    val isOwned: Boolean,
    @Json2(name = "ownedTimestamp")
    val ownedTimestamp: Long?,
)
