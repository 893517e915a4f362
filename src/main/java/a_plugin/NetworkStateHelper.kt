/*
 * Reads the connectivity manager's active network into an sc8 of connected, validated, metered and
 * not-roaming flags. A SecurityException while reading capabilities only makes validated false. A
 * SecurityException anywhere else yields sc8(false, false, false, true).
 */
@file:JvmName("NetworkStateHelper")

package a_plugin

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

private val TAG = y17.b("NetworkStateTracker")

fun ConnectivityManager.getNetworkState(): sc8 {
    return try {
        val activeNetworkInfo = this.activeNetworkInfo
        val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        val isValidated = try {
            val activeNetwork = this.activeNetwork
            val capabilities = getNetworkCapabilities(activeNetwork)
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        } catch (e: SecurityException) {
            y17.a()
            false
        }
        val isMetered = isActiveNetworkMetered
        // With no active network this is false, the same value as when roaming.
        val isNotRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming

        sc8(isConnected, isValidated, isMetered, isNotRoaming)
    } catch (e: SecurityException) {
        y17.a()
        sc8(false, false, false, true)
    }
}
