/*
 * Turns each log call into one writer.write call: the severity shortcuts and log(severity, ...)
 * stamp the current time and this logger's tag, while LogMessage calls pass their own timestamp
 * and tag. A failing write is reported through Logger2 and swallowed, so a broken writer does not
 * throw to the caller, and in a list the remaining messages are still written.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log

import a_plugin.Logger2
import com.garrorio.mobile.plugin.mg.mygoals.common.log.date.DateTime
import com.garrorio.mobile.plugin.mg.mygoals.common.log.error.ErrorUtils
import com.garrorio.mobile.plugin.mg.mygoals.common.log.writer.LogWriter

class Logger(
    override val tag: String,
    val writer: LogWriter,
) : Log {

    /**
     * Single route to the writer; tag is a parameter because a replayed LogMessage may carry a tag
     * other than this logger's.
     */
    private fun log(
        timestamp: Long,
        tag: String,
        severity: LogSeverity,
        message: Any? = null,
        args: Array<out Any?>,
    ) {
        try {
            writer.write(timestamp, tag, severity, message, args)
        } catch (t: Throwable) {
            Logger2.error("Can't write log message: " + ErrorUtils.getMessage(t), "Log", t)
        }
    }

    override fun d(message: Any?, vararg args: Any): Unit = log(LogSeverity.DEBUG, message, *args)

    override fun e(message: Any?, vararg args: Any): Unit = log(LogSeverity.ERROR, message, *args)

    override fun f(message: Any?, vararg args: Any): Unit = log(LogSeverity.FATAL, message, *args)

    override fun i(message: Any?, vararg args: Any): Unit = log(LogSeverity.INFO, message, *args)

    override fun log(message: LogMessage) { log(
        message.timestamp, message.tag, message.severity,
        message.message, message.args,
    ); }

    override fun log(severity: LogSeverity, message: Any?, vararg args: Any) {
        log(
            timestamp = DateTime.now().time,
            tag = tag,
            severity = severity,
            message = message,
            args = args,
        )
    };

    override fun log(messages: List<LogMessage>) { for (m in messages) { log(m) } }

    override fun v(message: Any?, vararg args: Any): Unit = log(LogSeverity.VERBOSE, message, *args)

    override fun w(message: Any?, vararg args: Any): Unit = log(LogSeverity.WARN, message, *args)

}
