/*
 * Immutable holder for an authorization code, its verifier and the token endpoint, with value
 * equality over all three fields so that two instances holding the same strings compare equal and
 * hash alike.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
class LoginWithAuthorizationCodeActionData(
        val code: String,
        val verifier: String,
        val tokenEndpoint: String
) {
    override fun equals(any: Any?): Boolean {
        return when {
            this === any -> true
            any !is LoginWithAuthorizationCodeActionData -> false
            else -> when {
                code != any.code -> false
                verifier != any.verifier -> false
                tokenEndpoint != any.tokenEndpoint -> false
                else -> true
            }
        }
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, nested as (code*31 + verifier)*31 +
        // tokenEndpoint; for example, hashes 1, 2 and 3 give 33*31 + 3 = 1026.
        return tokenEndpoint.hashCode() + (code.hashCode() * 31 + verifier.hashCode()) * 31
    }

    override fun toString(): String {
        return "LoginWithAuthorizationCodeActionData(code=$code, verifier=$verifier, tokenEndpoint=$tokenEndpoint)"
    }
}
