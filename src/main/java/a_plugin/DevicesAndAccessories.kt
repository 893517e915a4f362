/*
 * Immutable record of a device or accessory with its optional flag.
 */
package a_plugin

data class DevicesAndAccessories(
    val id: String,
    val name: String,
    val iconUrl: String,
    val notation: String,
    val isOptional: Boolean,
    val type: String
)
