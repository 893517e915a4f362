/*
 * Singleton DisconnectReason case that carries no data of its own.
 */
package a_plugin

object DefaultInstance : DisconnectReason()
