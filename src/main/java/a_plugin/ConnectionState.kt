/*
 * Models a device connection's lifecycle as a sealed hierarchy of states, where only Disconnected
 * carries data: an optional reason. Reasons form their own sealed hierarchy, and only
 * UnknownStatus holds a value. Equality for both data-holding classes compares their contents.
 * Each level's toString maps cases to labels, and the data-holding classes override it with their
 * own text.
 */
package a_plugin

sealed class ConnectionState {
    sealed class ActiveState : ConnectionState()

    class Disconnected(val status: DisconnectReason? = null) : ConnectionState() {
        sealed class DisconnectReason {
            /**
             * Two instances with the same code are equal and hash alike, so UnknownStatus(8)
             * equals another UnknownStatus(8).
             */
            class UnknownStatus(val code: Int) : DisconnectReason() {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is UnknownStatus) return false
                    return code == other.code
                }

                override fun hashCode(): Int = code.hashCode()

                override fun toString(): String = "Unknown(status=$code)"
            }
            /**
             * UnknownStatus overrides toString, so its throwing branch is never dispatched here.
             */
            override fun toString(): String = when (this) {
                is UnknownStatus -> throw IllegalStateException("Unreachable")
                PeripheralDisconnect -> "Peripheral Disconnected"
                CentralDisconnected -> "Central Disconnected"
                Failed -> "Failed"
                L2CapFailure -> "L2Cap Failure"
                Timeout -> "Timeout"
                LinkManagerProtocolTimeout -> "LinkManager Protocol Timeout"
                UnknownDevice -> "Unknown Device"
                Cancelled -> "Cancelled"
                ConnectionLimitReached -> "Connection Limit Reached"
                EncryptionTimedOut -> "Encryption Timed Out"
            }
        }

        // Unknown statuses show only their numeric code
        override fun toString(): String = "Disconnected(${(status as? DisconnectReason.UnknownStatus)?.code ?: status})"

        /**
         * Compares reasons by value, so two Disconnected(null) are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Disconnected) return false
            return status == other.status
        }

        override fun hashCode(): Int {
            // Null reason hashes to 0, matching equals.
            return status?.hashCode() ?: 0
        }
    }

    /**
     * Disconnected overrides toString, so this throwing branch is never taken.
     */
    override fun toString(): String = when (this) {
        Connected -> "Connected"
        ConnectingBluetooth -> "Connecting.Bluetooth"
        ConnectingServices -> "Connecting.Services"
        ConnectingObserves -> "Connecting.Observes"
        is Disconnected -> throw IllegalStateException("Unreachable")
        Disconnecting -> "Disconnecting"
    }
}
