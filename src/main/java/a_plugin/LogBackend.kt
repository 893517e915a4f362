package a_plugin

/**
 * Where AppLogger sends its messages: the Napier logger or plain standard output.
 */
enum class LogBackend {
    NAPIER,
    ANDROID,
}
