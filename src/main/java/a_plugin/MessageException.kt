/*
 * Exception that carries only a message, passed straight to Exception.
 */
package a_plugin

class MessageException(msg: String) : Exception(msg)
