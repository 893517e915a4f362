/*
 * AppLogger routes debug, info, warn and error messages to the output chosen by backend: Napier,
 * or println through printLog. Throwables reach either output only when the mutable logLevel is
 * VERBOSE, so at other levels only the message is logged. The log method turns an integer priority
 * into one of these four calls.
 */
package a_plugin

import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier

/**
 * Logger2 is the same core logger under its other name.
 */
typealias Logger2 = AppLogger

object AppLogger {

    /**
     * A val, so the backend cannot change after the object is initialized.
     */
    val backend = LogBackend.NAPIER

    /**
     * Shared mutable setting read on every call, so a change affects all later calls.
     */
    var logLevel = LogVerbosity.DEFAULT

    /**
     * The tag defaults to MobilePlatformCore, the same default as in the other three level
     * methods.
     */
    fun debug(message: String, tag: String = "MobilePlatformCore", throwable: Throwable? = null) {
        when (backend) {
            LogBackend.NAPIER -> {
                Napier.log(
                    LogLevel.DEBUG,
                    tag,
                    throwable?.takeIf { logLevel == LogVerbosity.VERBOSE },
                    message
                )
            }
            LogBackend.ANDROID -> {
                printLog("DEBUG", message, throwable, tag)
            }
        }
    }

    fun error(message: String, tag: String = "MobilePlatformCore", throwable: Throwable? = null) {
        when (backend) {
            LogBackend.NAPIER -> {
                Napier.log(
                    LogLevel.ERROR,
                    tag,
                    throwable?.takeIf { logLevel == LogVerbosity.VERBOSE },
                    message
                )
            }
            LogBackend.ANDROID -> {
                printLog("ERROR", message, throwable, tag)
            }
        }
    }

    fun info(message: String, tag: String = "MobilePlatformCore", throwable: Throwable? = null) {
        when (backend) {
            LogBackend.NAPIER -> {
                Napier.log(
                    LogLevel.INFO,
                    tag,
                    throwable?.takeIf { logLevel == LogVerbosity.VERBOSE },
                    message
                )
            }
            LogBackend.ANDROID -> {
                printLog("INFO", message, throwable, tag)
            }
        }
    }

    fun warn(message: String, tag: String = "MobilePlatformCore", throwable: Throwable? = null) {
        when (backend) {
            LogBackend.NAPIER -> {
                Napier.log(
                    LogLevel.WARNING,
                    tag,
                    throwable?.takeIf { logLevel == LogVerbosity.VERBOSE },
                    message
                )
            }
            LogBackend.ANDROID -> {
                printLog("WARN", message, throwable, tag)
            }
        }
    }

    /**
     * Takes an android.util.Log priority: ERROR (6) and above log as error, WARN (5) as warn,
     * INFO (4) as info and anything lower as debug.
     */
    fun log(priority: Int, message: String, throwable: Throwable? = null) {
        when {
            // Order matters: the >= 6 test comes first, so 7 logs as error, and priorities 3, 0 or
            // negative fall through to debug.
            priority >= 6 -> error(message, throwable = throwable)
            priority == 5 -> warn(message, throwable = throwable)
            priority == 4 -> info(message, throwable = throwable)
            else -> debug(message, throwable = throwable)
        }
    }

    fun printLog(level: String, message: String, throwable: Throwable?, tag: String) {
        // Prints, for example, [ERROR][MobilePlatformCore] failed. A newline, Caused by: and the
        // stack trace are appended only when logLevel is VERBOSE and throwable is non-null;
        // orEmpty turns a null throwable into no suffix.
        println("[$level][$tag] $message${
            if (logLevel == LogVerbosity.VERBOSE) {
                throwable
                    ?.stackTraceToString()
                    ?.let { "\nCaused by: $it" }
                    .orEmpty()
            } else {
                ""
            }
        }")
    }
}
