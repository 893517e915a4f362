/*
 * The cause of a failed load. ErrorMapper yields CLIENT_ERROR, SERVER_ERROR or UNKNOWN.
 */
package a_plugin

enum class ErrorCode {
    DEFAULT,
    CLIENT_ERROR,
    SERVER_ERROR,
    OFFLINE_OR_TIMEOUT,
    UNKNOWN
}
