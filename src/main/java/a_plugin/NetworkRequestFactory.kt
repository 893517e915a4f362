/*
 * Builds a platform NetworkRequest and returns it wrapped in a NetworkRequestWrapper. It first
 * adds the requested capabilities, then removes any default capability that was not requested, and
 * finally adds the transports.
 */
package a_plugin

import android.net.NetworkRequest

abstract class NetworkRequestFactory {
    companion object {
        @JvmStatic
        fun buildNetworkRequest(capabilities: IntArray, transports: IntArray): NetworkRequestWrapper {
            val builder = NetworkRequest.Builder()
            for (networkCapability in capabilities) {
                try {
                    builder.addCapability(networkCapability)
                } catch (exception: IllegalArgumentException) {
                    // A capability the builder rejects is skipped, and building goes on with the
                    // rest.
                    AppLogger.instance()
                }
            }
            // This pass keeps a default capability only when the caller listed it in capabilities.
            for (networkCapability in CapabilityDefaults.defaultCapabilities) {
                if (!capabilities.contains(networkCapability)) {
                    try {
                        builder.removeCapability(networkCapability)
                    } catch (exception: IllegalArgumentException) {
                        AppLogger.instance()
                    }
                }
            }
            // Transport types are not inside a try block, so an invalid transport fails the whole
            // build.
            for (transportType in transports) {
                builder.addTransportType(transportType)
            }
            return NetworkRequestWrapper(builder.build())
        }
    }
}
