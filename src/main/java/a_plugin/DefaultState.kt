/*
 * Stateless singleton subtype of the disconnect reason hierarchy.
 */
package a_plugin

internal object DefaultState : ConnectionState.Disconnected.DisconnectReason()
