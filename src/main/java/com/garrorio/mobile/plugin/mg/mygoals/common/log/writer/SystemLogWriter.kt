/*
 * Passes log messages that meet the severity threshold to AppLogger. The severity picks the
 * AppLogger level. A Throwable found in args[0] goes along with the formatted text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log.writer

import a_plugin.AppLogger

import com.garrorio.mobile.plugin.mg.mygoals.common.log.LogSettings
import com.garrorio.mobile.plugin.mg.mygoals.common.log.LogSeverity

class SystemLogWriter : LogWriter {

    /*=========================================================*
     * variables
     *=========================================================*/

    private var maxSeverity = LogSeverity.INFO

    /*=========================================================*
     * functions
     *=========================================================*/

    override fun configure(settings: LogSettings) {
        // Before configure is called, only the INFO default applies.
        this.maxSeverity = settings.maxSeverity
    }

    override fun write(
        timestamp: Long,
        tag: String,
        severity: LogSeverity,
        message: Any?,
        args: Array<out Any?>
    ) {
        if (!severity.isEnabled(maxSeverity)) {
            return
        }

        // The throwable in args[0] is passed on separately. getMessageText leaves it out of the
        // format arguments, and it uses the throwable's text when message is null.
        val error = LogWriter.getMessageError(args)
        val text = LogWriter.getMessageText(message, args)

        // FATAL and ERROR both map to error, and DEBUG and VERBOSE both map to debug. INFO and any
        // other severity go to info.
        when (severity) {
            LogSeverity.FATAL -> AppLogger.error(text, tag = tag, throwable = error)
            LogSeverity.ERROR -> AppLogger.error(text, tag = tag, throwable = error)
            LogSeverity.WARN -> AppLogger.warn(text, tag = tag, throwable = error)
            LogSeverity.DEBUG -> AppLogger.debug(text, tag = tag, throwable = error)
            LogSeverity.VERBOSE -> AppLogger.debug(text, tag = tag, throwable = error)
            else -> AppLogger.info(text, tag = tag, throwable = error)
        }
    }

    /*=========================================================*
     * instance
     *=========================================================*/

    companion object {
        /**
         * DefaultLogWriter registers this shared instance when it is created.
         */
        val instance = SystemLogWriter()
    }

}
