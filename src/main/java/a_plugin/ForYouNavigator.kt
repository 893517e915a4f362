package a_plugin

import android.app.Activity

/**
 * What the For You screen opens (the screen's ForYouNavigation; declared nowhere, written from the
 * screen's navigation references with only what they call): the screen's presenter runs the app's
 * actions, and links resolve by the app's deep links.
 */
interface ForYouNavigator {
    val presenter: MyWeekViewState
    val activityProvider: () -> Activity
    val pairResolver: DeepLinkResolver

    fun navigateToRecipeDetails(recipeId: String, recipeTitle: String, flag: Boolean?)

    fun navigateToSystemBrowser(url: String)
}
