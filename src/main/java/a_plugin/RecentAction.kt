/*
 * A kotlinx.serialization record pairing an action string with a Long named at.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class RecentAction(val action: String, val at: Long)
