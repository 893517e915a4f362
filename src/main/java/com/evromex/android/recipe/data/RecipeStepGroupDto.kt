/*
 * Holds one titled group of recipe steps from JSON; the title may be null or absent.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RecipeStepGroupDto(
    @Json(name = "title")
    val title: String?,
    @Json(name = "recipeSteps")
    val recipeSteps: List<RecipeStepDto>
)
