/*
 * Holds recipe data from JSON, with every property nullable. Property names differ from the JSON
 * keys: "id" fills recipeId while "ulid" fills id, and "descriptiveAssets" fills
 * descriptiveAssetsDto.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
public data class RecipeDto(
  @field:Json(name = "id")
  val recipeId: String?,
  @field:Json(name = "title")
  val title: String?,
  @field:Json(name = "ulid")
  val id: String?,
  @field:Json(name = "descriptiveAssets")
  val descriptiveAssetsDto: List<DescriptiveAssetsDto>?,
  @field:Json(name = "recipeIngredientGroups")
  val recipeIngredientGroups: List<RecipeIngredientGroupDto>?,
  @field:Json(name = "isCustomerRecipe")
  val isCustomerRecipe: Boolean?
)
