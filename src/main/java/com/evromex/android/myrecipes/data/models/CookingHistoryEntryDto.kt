/*
 * Moshi-mapped JSON entry pairing details with a recipe; either key may be absent or null.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CookingHistoryEntryDto(
    @Json(name = "details") val details: DetailsDto?,
    @Json(name = "recipe") val recipe: RecipeDto?
)
