/*
 * Exception that carries only a message and has no cause attached.
 */
package a_plugin

class PluginException2(message: String) : Exception(message)
