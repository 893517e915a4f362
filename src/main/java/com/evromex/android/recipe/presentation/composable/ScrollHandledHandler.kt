package com.evromex.android.recipe.presentation.composable

import a_plugin.RecipeDetailsPresenter
import a_plugin.SwitchFunction1

/**
 * Marks the scroll to the devices and accessories section as handled by the UI.
 *
 * Call this after [onScrollToDevicesAndAccessories] has been processed.
 */
fun RecipeDetailsPresenter.onScrollToDevicesAndAccessoriesHandled() {
    // Called once the scroll animation finishes, closing the request started by
    // onScrollToDevicesAndAccessories.
    updateState(SwitchFunction1(28))
}
