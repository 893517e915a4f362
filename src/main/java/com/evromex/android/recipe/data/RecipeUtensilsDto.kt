/*
 * Holds a utensil reference and its notation, each of which may be null or absent.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RecipeUtensilsDto(
    @Json(name = "utensilRef")
    val utensilRef: String?,
    @Json(name = "utensilNotation")
    val utensilNotation: String?,
)
