/*
 * Payload that carries an item id and a name, both nullable and stored under matching JSON keys.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class EditAdditionalItemDto(
    @field:Json(name = "id")
    val id: String?,
    @field:Json(name = "name")
    val name: String?,
)
