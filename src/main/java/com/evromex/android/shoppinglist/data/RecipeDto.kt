package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
public data class RecipeDto(
  @field:Json2(name = "id")
  val recipeId: String?,
  @field:Json2(name = "title")
  val title: String?,
  @field:Json2(name = "ulid")
  val id: String?,
  @field:Json2(name = "descriptiveAssets")
  val descriptiveAssetsDto: List<DescriptiveAssetsDto>?,
  @field:Json2(name = "recipeIngredientGroups")
  val recipeIngredientGroups: List<RecipeIngredientGroupDto>?,
  @field:Json2(name = "isCustomerRecipe")
  val isCustomerRecipe: Boolean?
)
