package com.evromex.android.recipe.presentation.composable

import a_plugin.RecipeDetailsPresenter

/**
 * Handles a click on device or accessory missing link click.
 *
 * Opens the profile devices page in a web view.
 */
fun RecipeDetailsPresenter.onMissingDeviceOrAccessoryClick() {
    // Unlike the other handlers, this logs no analytics event and needs no UI model.
    runActionWithText(
        actionId = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        text = "profile.profile:my-devices-page-mobile",
    )
}
