/*
 * Value holder for a registration URI and a debug-key flag, with equality, hashing and text form
 * derived from both fields.
 */
package a_plugin

import android.net.Uri

class WebSourceParams(
    val registrationUri: Uri,
    val debugKeyAllowed: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSourceParams) return false
        return registrationUri == other.registrationUri && debugKeyAllowed == other.debugKeyAllowed
    }

    /**
     * Computes 31 times the URI hash plus the flag's hash, matching the fields used in equals.
     */
    override fun hashCode(): Int = 31 * registrationUri.hashCode() + debugKeyAllowed.hashCode()

    override fun toString() = "WebSourceParams { RegistrationUri=$registrationUri, DebugKeyAllowed=$debugKeyAllowed }"

    companion object
}
