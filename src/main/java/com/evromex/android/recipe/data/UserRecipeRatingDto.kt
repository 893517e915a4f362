/*
 * Carries a user's rating of a recipe as a single required integer.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class UserRecipeRatingDto(
  @field:Json(name = "rating")
  val rating: Int
)
