/*
 * Value holder for an authorization URL, a token endpoint, a state and a verifier, with equality
 * and hashing over all four fields.
 */
package a_plugin

class CodeGrantSession(
    val authorizationUrl: String,
    val tokenEndpoint: String,
    val state: String,
    val verifier: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CodeGrantSession) {
            return false
        }
        if (authorizationUrl != other.authorizationUrl) {
            return false
        }
        if (tokenEndpoint != other.tokenEndpoint) {
            return false
        }
        if (state != other.state) {
            return false
        }
        return verifier == other.verifier
    }

    /**
     * Folds the four field hashes in declaration order with multiplier 31, so sessions equal under
     * equals also hash equally.
     */
    override fun hashCode(): Int {
        var result = authorizationUrl.hashCode()
        result = result * 31 + tokenEndpoint.hashCode()
        result = result * 31 + state.hashCode()
        return result * 31 + verifier.hashCode()
    }

    override fun toString(): String {
        // Prints every field as a name=value pair, the verifier included, in declaration order.
        return "CodeGrantSession(" +
            "authorizationUrl=" + authorizationUrl +
            ", tokenEndpoint=" + tokenEndpoint +
            ", state=" + state +
            ", verifier=" + verifier +
            ')'
    }
}
