package com.evromex.android.foryou.presentation.view.composable

import app_plugin.ForYouNavigator

private class NavigateToRecipeDetailsReference(private val receiver: ForYouNavigator) :
  (String, String, Boolean?) -> Unit {
  override fun invoke(recipeId: String, recipeTitle: String, flag: Boolean?) {
    // Forwards the flag unchanged, including null, to the navigator.
    receiver.navigateToRecipeDetails(recipeId, recipeTitle, flag)
  }
}
