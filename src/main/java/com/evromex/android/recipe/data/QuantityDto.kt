/*
 * Holds three optional numbers named from, to and value; each may be null or missing in the JSON.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class QuantityDto(
    @Json(name = "from") val from: Double?,
    @Json(name = "to") val to: Double?,
    @Json(name = "value") val value: Double?,
)
