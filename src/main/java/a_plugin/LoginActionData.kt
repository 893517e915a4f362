/*
 * Serializable holder for an email and a password used in a login action.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class LoginActionData(
    val email: String,
    val password: String,
)
