package a_plugin

/**
 * Represents a device with its signal strength and nonce.
 */
data class Device(val rssi: Int, val nonce: String)
