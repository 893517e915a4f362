/*
 * Ownership state of one item: a required id and isOwned flag, plus a timestamp that may be null.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class ItemOwnershipDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "isOwned")
    val isOwned: Boolean,
    @Json(name = "ownedTimestamp")
    val ownedTimestamp: Long?,
)
