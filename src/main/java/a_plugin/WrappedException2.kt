/*
 * Exception that carries a message and keeps the given exception as its cause.
 */
package a_plugin

internal class WrappedException2(msg: String, parent: Exception) : Exception(msg, parent) {
}
