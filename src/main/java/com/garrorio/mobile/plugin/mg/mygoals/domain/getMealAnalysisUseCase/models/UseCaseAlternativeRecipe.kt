/*
 * Holds one alternative recipe's ID, title, page link and image link.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models

data class UseCaseAlternativeRecipe(
  val recipeId: String,
  val title: String,
  val url: String,
  val imageUrl: String
)
