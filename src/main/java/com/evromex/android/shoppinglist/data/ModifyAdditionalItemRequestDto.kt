/*
 * Moshi request body that pairs an item name with its isOwned flag.
 */
package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ModifyAdditionalItemRequestDto(
    @Json(name = "name")
    val name: String,

    @Json(name = "isOwned")
    val isOwned: Boolean
)
