/*
 * Triggers the session view model's auto refresh test directly.
 */
package com.garrorio.mobile.core.internal.plugins.devsettings

import a_plugin.SessionViewModel

/**
 * Test auto refresh.
 */
fun testAutoRefresh(viewModel: SessionViewModel) {
    viewModel.testAutoRefresh()
}
