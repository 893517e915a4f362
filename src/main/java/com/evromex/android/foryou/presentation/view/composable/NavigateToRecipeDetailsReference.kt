/*
 * A recipe-details callback that forwards id, title and the nullable flag to the navigator
 * unchanged, null included.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.ForYouNavigator

internal class NavigateToRecipeDetailsReference(private val receiver: ForYouNavigator) :
  (String, String, Boolean?) -> Unit {
  override fun invoke(recipeId: String, recipeTitle: String, flag: Boolean?) {
    receiver.navigateToRecipeDetails(recipeId, recipeTitle, flag)
  }
}
