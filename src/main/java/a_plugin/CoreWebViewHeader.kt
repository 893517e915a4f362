/*
 * Serializable pair of a string key and a string value.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class CoreWebViewHeader(val key: String, val value: String) {
  
  companion object
}
