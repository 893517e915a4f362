/*
 * Forwards every call unchanged to one logger for the default tag, so callers can log without
 * obtaining a Log of their own.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log

object DefLogger {
    /**
     * Looked up on first use and then kept; Loggers returns the instance cached for the default
     * tag.
     */
    private val logger by lazy { Loggers.getLogger(Loggers.defaultTag) }

    fun d(message: Any?, vararg args: Any) { logger.d(message, *args) }

    fun e(message: Any?, vararg args: Any) { logger.e(message, *args) }

    fun f(message: Any?, vararg args: Any) { logger.f(message, *args) }

    fun i(message: Any?, vararg args: Any) { logger.i(message, *args) }

    fun log(message: LogMessage): Unit = logger.log(message)

    fun log(severity: LogSeverity, message: Any? = null, vararg args: Any): Unit = logger.log(severity, message, *args)

    fun log(messages: List<LogMessage>): Unit = logger.log(messages)

    fun v(message: Any?, vararg args: Any) { logger.v(message, *args) }

    fun w(message: Any?, vararg args: Any) { logger.w(message, *args) }
}
