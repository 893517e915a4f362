/*
 * Passes the logout action directly to the session view model.
 */
package com.garrorio.mobile.core.internal.plugins.devsettings

import a_plugin.SessionViewModel

/**
 * Handles logout action.
 */
fun logout(viewModel: SessionViewModel) {
    viewModel.logout()
}
