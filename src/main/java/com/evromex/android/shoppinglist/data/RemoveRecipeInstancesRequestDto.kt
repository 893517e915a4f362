/*
 * Holds recipe IDs for a request, read and written by Moshi under the JSON key recipeIDs.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class RemoveRecipeInstancesRequestDto(
    @field:Json(name = "recipeIDs")
    val ids: List<String>,
)
