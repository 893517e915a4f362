/*
 * Passes the apply-environment action straight to the given session view model.
 */
package com.garrorio.mobile.core.internal.plugins.devsettings

import a_plugin.SessionViewModel

/**
 * Applies the selected environment.
 */
fun applyEnvironment(viewModel: SessionViewModel) {
    viewModel.applyEnvironment()
}
