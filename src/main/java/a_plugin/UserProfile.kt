/*
 * Holds a user's name, email and locale as a serializable value.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Suppress("CanBeParameter")
@Serializable
data class UserProfile(val firstName: String, val lastName: String, val email: String, val locale: String)
