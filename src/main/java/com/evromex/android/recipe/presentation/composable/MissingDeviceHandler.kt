package com.evromex.android.recipe.presentation.composable

import a_plugin.RecipeDetailsPresenter
import com.garrorio.evromex.R

/**
 * Handles a click on device or accessory missing link click.
 *
 * Opens the profile devices page in a web view.
 */
fun RecipeDetailsPresenter.onMissingDeviceOrAccessoryClick() {
    // Unlike the other handlers, this logs no analytics event and needs no UI model.
    runActionWithText(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        textAction = "profile.profile:my-devices-page-mobile",
        textActionResId = R.string.tmde_profile_navigation_link_devices,
    )
}
