/*
 * Holds an ingredient id and its shopping-category reference, read from the key
 * "shoppingCategory_ref"; both may be null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class IngredientDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "shoppingCategory_ref")
    val shoppingCategoryRef: String?,
)
