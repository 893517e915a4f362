package com.evromex.android.recipe.presentation.composable

import a_plugin.RecipeDetailsPresenter
import a_plugin.RecipeScreenLambdas

/**
 * Requests scrolling to the devices and accessories section.
 */
fun RecipeDetailsPresenter.onScrollToDevicesAndAccessories() {
    // Only records the request in state, and the composable performs the scroll.
    updateState(RecipeScreenLambdas(8))
}
