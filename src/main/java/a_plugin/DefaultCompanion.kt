package a_plugin

/**
 * Single instance of [ConnectionState.Disconnected.DisconnectReason].
 */
object DefaultCompanion : ConnectionState.Disconnected.DisconnectReason()
