/*
 * Exception that carries only a message, with no cause or extra fields.
 */
package a_plugin

class ResponseException(msg: String) : Exception(msg) {
}
