/*
 * Moshi-mapped product in which the JSON keys productId and runtimeMonths feed id and
 * runtimeMonths, and all four fields are required and non-null.
 */
package com.evromex.android.profile.data.purchases.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class ProductDto(
    @field:Json(name = "productId") val id: String,
    @field:Json(name = "runtimeMonths") val runtimeMonths: Int,
    @field:Json(name = "title") val title: String,
    @field:Json(name = "description") val description: String,
)
