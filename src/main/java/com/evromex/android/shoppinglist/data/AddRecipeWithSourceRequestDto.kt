/*
 * Request body that holds a list of recipe items, which Moshi writes under the JSON key recipeIDs.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class AddRecipeWithSourceRequestDto(
    @field:Json(name = "recipeIDs")
    val recipeIds: List<RecipeWithSourceItemDto>,
)
