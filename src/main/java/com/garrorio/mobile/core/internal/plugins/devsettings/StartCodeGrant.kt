package com.garrorio.mobile.core.internal.plugins.devsettings

import a_plugin.SessionViewModel

/**
 * Starts the code grant flow.
 */
fun startCodeGrant(viewModel: SessionViewModel) {
    // Returns no result, because the view model handles the whole code grant flow.
    viewModel.startCodeGrant()
}
