package com.garrorio.mobile.core.internal.plugins.devsettings

import com.garrorio.mobile.core.interfaces.services.environment.models.Environment
import a_plugin.SessionViewModel

/**
 * Handles environment selection.
 *
 * @param environment Environment selected by user
 */
fun onEnvironmentSelected(
    viewModel: SessionViewModel,
    environment: Environment
) {
    // Passes the chosen environment to the view model unchanged.
    viewModel.onEnvironmentSelected(environment)
}
