package com.garrorio.mobile.plugin.mg.mygoals.common.log.writer

import a_plugin.LogHelper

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
        this.maxSeverity = settings.maxSeverity
    }

    override fun write(
        timestamp: Long,
        tag: String,
        severity: LogSeverity,
        message: Any?,
        args: Array<Any?>
    ) {
        // Uses the same isEnabled filter as the file writer, but with this writer's own
        // maxSeverity.
        if (!severity.isEnabled(maxSeverity)) {
            return
        }

        // The error is passed separately, while getMessageText leaves it out of the format
        // arguments.
        val error = LogWriter.getMessageError(args)
        val text = LogWriter.getMessageText(message, args)

        // FATAL is logged as error and VERBOSE as debug. INFO and any other severity go to info.
        when (severity) {
            LogSeverity.FATAL -> LogHelper.error(text, tag = tag, error = error)
            LogSeverity.ERROR -> LogHelper.error(text, tag = tag, error = error)
            LogSeverity.WARN -> LogHelper.warn(text, tag = tag, error = error)
            LogSeverity.DEBUG -> LogHelper.debug(text, tag = tag, error = error)
            LogSeverity.VERBOSE -> LogHelper.debug(text, tag = tag, error = error)
            else -> LogHelper.info(text, tag = tag, error = error)
        }
    }

    /*=========================================================*
     * instance
     *=========================================================*/

    companion object {
        val instance = SystemLogWriter()
    }

}
