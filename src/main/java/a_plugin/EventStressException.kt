/*
 * Declares an Exception subclass that carries only a message string.
 */
package a_plugin

class EventStressException(msg: String) : Exception(msg)
