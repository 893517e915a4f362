/*
 * Logs a recipe context-menu tap, then loads that recipe's bookmark state through the presenter
 * and calls ensureOneRemoveBookmarkOfRecipe in its callback.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.AppLogger
import a_plugin.ForYouNavigator

private class ContextMenuActionReference(private val receiver: ForYouNavigator) :
  (String, String) -> Unit {
  override fun invoke(recipeId: String, title: String) {
    AppLogger.debug("OnContextMenuClick $title with id: $recipeId")
    receiver.presenter.loadBookmarkState(recipeId) { receiver.ensureOneRemoveBookmarkOfRecipe(recipeId) }
  }
}
