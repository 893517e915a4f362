/*
 * Keeps one OnBackInvokedCallback registered with the dispatcher only while enabled: enable
 * changes from DispatchedInput go to updateRegistration, and a dispatch unregisters the callback.
 */
package a_plugin

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

sealed class BackCallbackRegistrar constructor(
    private val dispatcher2: OnBackInvokedDispatcher,
    private val priority: Int
) : DispatchedInput() {
    private var registered: Boolean = false
    /**
     * Built once per instance: API level 33 exactly gets BackInvokedAdapter, and every other level
     * gets DefaultBackCallback.
     */
    private val callback: OnBackInvokedCallback =
        if (Build.VERSION.SDK_INT == 33) {
            BackInvokedAdapter(this, 2)
        } else {
            DefaultBackCallback(this)
        }

    final override fun onDispatchedChanged(enabled: Boolean) {
        updateRegistration(enabled)
    }

    final override fun onDispatched() {
        updateRegistration(false)
    }

    fun updateRegistration(enable: Boolean) {
        // The registered flag turns repeated calls into no-ops, so the callback is never added
        // twice or removed while absent.
        if (enable && !registered) {
            dispatcher2.registerOnBackInvokedCallback(priority, callback)
            registered = true
        } else if (!enable && registered) {
            dispatcher2.unregisterOnBackInvokedCallback(callback)
            registered = false
        }
    }
}
