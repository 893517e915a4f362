/*
 * Delegates the concurrent auto refresh test straight to the session view model.
 */
package com.garrorio.mobile.core.internal.plugins.devsettings

import a_plugin.SessionViewModel

/**
 * Test concurrent auto refresh.
 */
fun testAutoRefreshConcurrent(viewModel: SessionViewModel) {
    viewModel.testAutoRefreshConcurrent()
}
