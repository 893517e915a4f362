/*
 * Defines an exception that carries only a message, passed to Exception.
 */
package a_plugin

class MessageException2(msg: String) : Exception(msg)
