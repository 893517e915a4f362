/*
 * Holds one item's required name, optional quantity and optional unit, each under a JSON key of
 * the same name.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class WhiskItemDto(
    @Json(name = "name") val name: String,
    @Json(name = "quantity") val quantity: Double?,
    @Json(name = "unit") val unit: String?,
)
