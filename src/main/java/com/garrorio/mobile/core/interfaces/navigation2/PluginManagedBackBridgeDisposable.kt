/*
 * Tears down a back bridge. It closes the controller's callback handle, then clears the handle and
 * the owner, and sets both back lambdas to answer false.
 */
package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.Disposable3
import a_plugin.PluginManagedNavigationController

class PluginManagedBackBridgeDisposable(
  private val controller: PluginManagedNavigationController,
) : Disposable3 {
  public override fun dispose() {
    val activeController = controller
    // The handle is closed before its reference is cleared.
    activeController.callbackHandle?.close()
    activeController.callbackHandle = null
    activeController.owner = null
    activeController.canGoBack = { false }
    activeController.onBackRequest = { false }
  }
}
