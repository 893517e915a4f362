/*
 * Declares an empty kotlinx-serializable class with no properties to encode.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
class SerializableSettings
