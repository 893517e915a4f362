/*
 * Tracks whether any network offers internet and reports changes to the listener. The callback is
 * registered in init, so events may arrive from construction on, and shutdown is needed to
 * unregister it.
 */
package a_plugin

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Provide network state info
 */
class NetworkStatusMonitor(
    private val connectivityManager: ConnectivityManager,
    private val networkStateListener: NetworkStateListener,
) : NetworkMonitor {
    private val networkCallback: NetworkCallbackAdapter
    init {
        networkCallback = NetworkCallbackAdapter(this, 1)
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback,
        )
    }

    /**
     * For example, with Wi-Fi losing internet and mobile data still online, Wi-Fi takes the passed
     * false, mobile data its reported capability, and true is sent.
     */
    fun updateOnlineState(network: Network, isOnline: Boolean) {
        // The changed network may not report its new capabilities yet, so its state comes from the caller
        val anyOnline = connectivityManager.allNetworks.any { n ->
            val hasInternet = if (n == network) {
                isOnline
            } else {
                connectivityManager.getNetworkCapabilities(n)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
            hasInternet
        }
        networkStateListener.onNetworkStateChanged(anyOnline)
    }

    /**
     * Reads reported capabilities only, with no state passed in; a network with no capabilities
     * counts as offline.
     */
    override fun isEnabled(): Boolean {
        return connectivityManager.allNetworks.any { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
