/*
 * A single shared disconnect-reason instance, visible only inside this module.
 */
package a_plugin

internal object DefaultConfig3 : ConnectionState.Disconnected.DisconnectReason()
