/*
 * Implements CloseHandler, so closing it finishes the navigator it was given.
 */
package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.CloseHandler
import a_plugin.PluginNavigator

class CorePluginRouteCollectionCloser(
  private val navigator: PluginNavigator,
) : CloseHandler {
  public override fun close() {
    navigator.finish()
  }
}
