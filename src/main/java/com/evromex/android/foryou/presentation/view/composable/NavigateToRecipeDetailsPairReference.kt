/*
 * A two-argument recipe-details callback that forwards id and title to the navigator, always
 * passing false third.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.ForYouNavigator

internal class NavigateToRecipeDetailsPairReference(private val receiver: ForYouNavigator) :
  (String, String) -> Unit {
  override fun invoke(recipeId: String, recipeTitle: String) {
    receiver.navigateToRecipeDetails(recipeId, recipeTitle, false)
  }
}
