/*
 * Disposing closes the held navigation session, or does nothing if there is none.
 */
package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.Disposable3
import a_plugin.NavigationSession

class PluginManagedPushReceiverDisposable(
  private val registration: NavigationSession?,
) : Disposable3 {
  public override fun dispose() {
    registration?.close()
  }
}
