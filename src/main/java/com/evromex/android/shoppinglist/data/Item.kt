/*
 * Moshi-mapped item with a required name; quantity and unit may be null.
 */
package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Item(
    @Json(name = "name")
    val name: String,

    @Json(name = "quantity")
    val quantity: Double?,

    @Json(name = "unit")
    val unit: String?
)
