package a_plugin

/**
 * AppLogger passes throwables on (and prints their stack traces) only at VERBOSE.
 */
enum class LogVerbosity {
    DEFAULT,
    VERBOSE,
}
