package com.evromex.android.foryou.presentation.view

import a_plugin.DeepLinkResolver
import a_plugin.ForYouNavigator
import a_plugin.MyWeekViewState
import android.app.Activity
import com.evromex.android.foryou.presentation.view.composable.NavigateToSystemBrowserReference

/**
 * The For You screen's navigator for [fragment] (declared nowhere): the fragment's presenter runs
 * the actions, its deep link resolver resolves links; a recipe opens in its details.
 */
class ForYouNavigatorImpl(private val fragment: ForYouFragment) : ForYouNavigator {
    override val presenter: MyWeekViewState get() = fragment.getPresenter() as MyWeekViewState
    override val activityProvider: () -> Activity = { fragment.requireActivity() }
    override val pairResolver: DeepLinkResolver get() = fragment.viewModel

    override fun navigateToRecipeDetails(recipeId: String, recipeTitle: String, flag: Boolean?) =
        presenter.runActionWithText("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", recipeId)

    override fun navigateToSystemBrowser(url: String) = NavigateToSystemBrowserReference(this)(url)
}
