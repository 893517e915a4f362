/*
 * Pairs a required integer value with required text under the JSON keys "value" and "text".
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RecipesCountDto(
    @Json(name = "value")
    val value: Int,
    @Json(name = "text")
    val text: String,
)
