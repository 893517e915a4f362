/*
 * A serializable class with no properties and only an empty companion object.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
class HubState {

  companion object
}
