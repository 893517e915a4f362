package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.BackHandlerBinder
import a_plugin.Disposable3
import a_plugin.RouteList

/**
 * Closes the handle the bridge registered on the [controller] and resets
 * the controller's state when disposed.
 */
internal class PluginManagedBackBridgeDisposable(
    private val controller: BackHandlerBinder,
) : Disposable3 {
    override fun dispose() {
        // Close before nulling the handle, otherwise the reference is lost and the registered
        // handle can no longer be closed.
        controller.callbackHandle?.close()
        controller.callbackHandle = null
        controller.owner = null
        controller.canGoBack = RouteList(4)
        controller.onBackRequest = RouteList(4)
    }
}
