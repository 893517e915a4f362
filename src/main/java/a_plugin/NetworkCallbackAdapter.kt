/*
 * A single NetworkCallback serves three target kinds, selected by callbackType. Type 0 treats
 * target as a NetworkStateTracker and pushes a NetworkState built from capabilities, or re-reads
 * the state on loss. Type 1 hands a NetworkStatusMonitor the network and an online flag. Type 2
 * posts a NetworkAvailabilityTask on Handler2's handler. The target's actual class must match
 * callbackType, or the casts throw ClassCastException.
 */
package a_plugin

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import java.util.Objects

class NetworkCallbackAdapter(
    private val target: Any,
    private val callbackType: Int
) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        // isMetered is the inverse of NOT_METERED: a network lacking that capability counts as
        // metered.
        if (callbackType == 0) {
            // Only the logger lookup remains; nothing is written to the log.
            AppLogger3.get()
            Objects.toString(capabilities)
            (target as NetworkStateTracker).updateState(
                NetworkState(
                    hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                    isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                    isMetered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                    isNotRoaming = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING),
                )
            )
        } else {
            // Types other than 0 ignore capability changes and fall back to the base class.
            super.onCapabilitiesChanged(network, capabilities)
        }
    }

    override fun onAvailable(network: Network) {
        // Type 0 falls to the base class here, so its state is built only from capability changes
        // and losses.
        when (callbackType) {
            1 -> NetworkStatusMonitor.updateOnlineState(target as NetworkStatusMonitor, network, true)
            // True is delivered by posting a task that holds this adapter, not by a direct call.
            2 -> Handler2.handler().post(NetworkAvailabilityTask(this, true))
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        // Unlike onAvailable, the else branch here also catches any type other than 0 and 1,
        // posting a task with false.
        when (callbackType) {
            0 -> {
                AppLogger3.get()
                // A lost network gives no capabilities, so the tracker recomputes state from its
                // own connectivityManager.
                with(target as NetworkStateTracker) { updateState(getNetworkState(connectivityManager)) }
            }
            1 -> NetworkStatusMonitor.updateOnlineState(target as NetworkStatusMonitor, network, false)
            else -> Handler2.handler().post(NetworkAvailabilityTask(this, false))
        }
    }
}
