/*
 * Item record whose five fields are all nullable, so a JSON object missing any of its keys still
 * deserializes.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class AdditionalItemDto(
    @field:Json(name = "id")
    val id: String?,
    @field:Json(name = "name")
    val name: String?,
    @field:Json(name = "icon")
    val icon: String?,
    @field:Json(name = "isOwned")
    val isOwned: Boolean?,
    @field:Json(name = "ownedTimestamp")
    val ownedTimestamp: Long?,
)
