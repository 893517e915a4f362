/*
 * Pairs a recipe identifier with a recipe type, both required strings under the JSON names
 * recipeId and recipeType.
 */
package com.evromex.android.foundation.data.remotemonitoring

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RecipeHandoverDto(
    @field:Json(name = "recipeId") val recipeId: String,
    @field:Json(name = "recipeType") val recipeType: String
)
