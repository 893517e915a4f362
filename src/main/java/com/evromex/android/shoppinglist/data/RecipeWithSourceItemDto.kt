/*
 * Holds a recipe id and its source, both required non-null Strings under the JSON keys "id" and
 * "source".
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
public data class RecipeWithSourceItemDto(
    @Json(name = "id")
    public val recipeId: String,
    @Json(name = "source")
    public val recipeSource: String
)
