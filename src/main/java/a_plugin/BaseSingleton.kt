/*
 * Declares a single shared instance of the Disconnected state's DisconnectReason type.
 */
package a_plugin

object BaseSingleton : ConnectionState.Disconnected.DisconnectReason()
