/*
 * Serializable record of a user's theme, units and notification setting.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class UserPreferences(
    val theme: String,
    val units: String,
    val notifications: Boolean
)
