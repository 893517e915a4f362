package com.garrorio.mobile.core.internal.plugins.devsettings

import a_plugin.SessionViewModel

/**
 * Handles refresh token action.
 */
fun refreshToken(viewModel: SessionViewModel) {
    // Delegates to the view model; no token is passed in or returned here.
    viewModel.refreshToken()
}
