/*
 * Adapts a lifecycle callback registration to Disposable3, so disposal decides when the handler is
 * removed.
 */
package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.Disposable3
import a_plugin.LifecycleCallbacks

/**
 * Removes the [handler] when disposed.
 */
internal class OverlayNavigationBackHandlerDisposable(
    private val handler: LifecycleCallbacks,
) : Disposable3 {
    override fun dispose() {
        handler.remove()
    }
}
