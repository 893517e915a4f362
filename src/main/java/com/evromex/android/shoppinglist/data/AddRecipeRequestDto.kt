/*
 * Carries recipe ID strings, mapped by Moshi to the JSON key recipeIDs.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class AddRecipeRequestDto(
    @Json(name = "recipeIDs")
    val recipeIds: List<String>
)
