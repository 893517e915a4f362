/*
 * Value holder pairing a list of trigger parameters with a destination Uri. Equality and hashing
 * use both fields, so requests with equal lists in the same order and equal Uris compare equal.
 */
package a_plugin

import android.net.Uri

class WebTriggerRegistrationRequest(webTriggerParams: List<bxd>, destination: Uri) {
    val webTriggerParams: List<bxd> = webTriggerParams
    val destination: Uri = destination

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebTriggerRegistrationRequest) return false
        return webTriggerParams == other.webTriggerParams &&
                destination == other.destination
    }

    /**
     * Combines the hashes as 31 times the list hash plus the Uri hash, matching the fields
     * compared in equals.
     */
    override fun hashCode(): Int = webTriggerParams.hashCode() * 31 + destination.hashCode()

    override fun toString(): String =
        "WebTriggerRegistrationRequest { " +
                "WebTriggerParams=$webTriggerParams, " +
                "Destination=$destination"
}
