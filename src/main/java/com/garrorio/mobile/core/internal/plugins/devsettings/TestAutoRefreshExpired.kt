package com.garrorio.mobile.core.internal.plugins.devsettings

import a_plugin.SessionViewModel

/**
 * Test auto refresh with expired token.
 */
fun testAutoRefreshExpired(viewModel: SessionViewModel) {
    // Same as testAutoRefresh, but calls the expired-token variant instead.
    viewModel.testAutoRefreshExpired()
}
