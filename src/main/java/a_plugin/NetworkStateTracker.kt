/*
 * Tracks the device's network state. The initial value comes from NetworkStateHelper reading the
 * ConnectivityManager, and updates flow through one callback object that is registered as the
 * default network callback on start and removed on stop. IllegalArgumentException and
 * SecurityException from either call are caught and not rethrown.
 */
package a_plugin

import android.content.Context
import android.net.ConnectivityManager

class NetworkStateTracker(
    context: Context,
    taskExecutor: TaskExecutor
) : StateTracker(context, taskExecutor) {

    val connectivityManager: ConnectivityManager =
        appContext.getSystemService("connectivity") as ConnectivityManager

    /**
     * The instance that is unregistered must be the one that was registered, so it is created once
     * per tracker.
     */
    val networkCallback = NetworkCallbackAdapter(this, 0)

    override fun readInitialState(): Any {
        return NetworkStateHelper.getNetworkState(connectivityManager)
    }

    override fun startTracking() {
        try {
            val androidLogger = AppLogger3.getInstance()
            val tag = NetworkStateHelper.DEFAULT_INDEX
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            val androidLogger2 = AppLogger3.getInstance()
            val tag2 = NetworkStateHelper.DEFAULT_INDEX
        } catch (e: SecurityException) {
            val androidLogger3 = AppLogger3.getInstance()
            val tag3 = NetworkStateHelper.DEFAULT_INDEX
        }
    }

    override fun stopTracking() {
        try {
            val androidLogger = AppLogger3.getInstance()
            val tag = NetworkStateHelper.DEFAULT_INDEX
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            val androidLogger2 = AppLogger3.getInstance()
            val tag2 = NetworkStateHelper.DEFAULT_INDEX
        } catch (e: SecurityException) {
            val androidLogger3 = AppLogger3.getInstance()
            val tag3 = NetworkStateHelper.DEFAULT_INDEX
        }
    }
}
