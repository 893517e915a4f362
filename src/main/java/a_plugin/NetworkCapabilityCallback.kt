/*
 * Forwards connectivity callbacks to onChanged as constraint states: every capability change
 * reports ConstraintsSatisfied without inspecting the capabilities, and onLost reports a new
 * ConstraintStates.NotMet(7).
 */
package a_plugin

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlin.jvm.functions.Function1

public class NetworkCapabilityCallback(
    public val onChanged: Function1<Any?, Unit>,
) : ConnectivityManager.NetworkCallback() {
    public override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        AppLogger3.get()
        onChanged.invoke(ConstraintsSatisfied)
    }

    public override fun onLost(network: Network) {
        AppLogger3.get()
        val constraintsNotMet = ConstraintStates.NotMet(7)
        onChanged.invoke(constraintsNotMet)
    }

    public companion object
}
