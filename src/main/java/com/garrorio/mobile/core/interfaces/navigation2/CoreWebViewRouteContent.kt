/*
 * Shows a web view route in a dialog built from the route's fields, and closes the plugin host on
 * any event the dialog reports.
 */
package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.CoreWebViewConfig
import a_plugin.LocalPluginHost
import a_plugin.WebViewDialog

import androidx.compose.runtime.Composable

@Composable
internal fun CoreWebViewRouteContent(route: CoreWebViewRoute) {
    val host = LocalPluginHost.current
    // Header entries with duplicate names keep the last value.
    WebViewDialog(
        config = CoreWebViewConfig(
            url = route.url,
            title = route.title,
            headers = route.headers.associate { it.name to it.value },
            userAgent = route.userAgent,
            isToolbarVisible = route.isToolbarVisible,
        ),
        onEvent = host::close,
    )
}
