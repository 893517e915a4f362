package a_plugin

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * A data class that represents a navigation destination within the plugin.
 *
 * This class holds information about the path to a navigation destination and
 * any arguments that need to be passed to that destination.  Arguments are key
 * value pairs where the keys are the argument names and the values are the
 * desired values for those arguments.
 *
 * @param path The path value of the navigation destination.
 * @param arguments An optional map of key-value pairs that will be passed as
 *   navigation arguments to the destination indicated by [path].
 * @property path The path value of the navigation destination.
 * @property arguments An optional map of key-value pairs that will be passed as
 *   navigation arguments to the destination indicated by [path].
 */
data public class PluginDestination public constructor(
  val path: String,
  val arguments: Map<String, Any> = emptyMap(),
) {
  /**
   * This side effect runs on every construction, including copy() of this data class, so each
   * instance saves again under its path. Every argument value must be convertible by
   * toJsonElement, and an empty map is saved as an empty map.
   */
  init {
    // Saves the arguments, converted to JSON elements, under the path.
    argumentStore.save(
      path,
      arguments.mapValues{ (_, value): Map.Entry<String, Any> ->
        value.toJsonElement()
      },
      MapSerializer(String.serializer(), JsonElement.serializer()),
    )
  }
}
