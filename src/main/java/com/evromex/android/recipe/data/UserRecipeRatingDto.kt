package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * rating is a required integer; no range is checked here.
 */
@Keep
@JsonClass(generateAdapter = true)
data class UserRecipeRatingDto(
  @field:Json2(name = "rating")
  val rating: Int
)
