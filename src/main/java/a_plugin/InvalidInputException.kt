/*
 * Plain Exception subclass that carries only a message string.
 */
package a_plugin

class InvalidInputException(msg: String) : Exception(msg)
