package com.garrorio.mobile.plugin.mg.mygoals.common.log.writer

import com.garrorio.mobile.plugin.mg.mygoals.common.log.LogSettings
import com.garrorio.mobile.plugin.mg.mygoals.common.log.LogSeverity

/**
 * Passes every call on to the registered writers in the order they were added. The system writer
 * is always first.
 */
class DefaultLogWriter: LogWriter {

    /*=========================================================*
     * variables
     *=========================================================*/

    private val writers: MutableList<LogWriter> = ArrayList()

    /*=========================================================*
     * instance
     *=========================================================*/

    companion object {
        val instance = DefaultLogWriter()
    }

    init {
        writers.add(SystemLogWriter.instance)
    }

    /*=========================================================*
     * functions
     *=========================================================*/

    fun addLogWriter(writer: LogWriter) {
        // Duplicates are detected with equals, so a writer is never called twice for one message.
        if (!writers.contains(writer)) {
            writers.add(writer)
        }
    }

    /**
     * Only writers registered at this point receive the settings. A writer added later keeps its
     * own settings until configure runs again.
     */
    override fun configure(settings: LogSettings) {
        for (writer in writers) {
            writer.configure(settings)
        }
    }

    /**
     * Writes log-message to all registered writers.
     *
     * @param timestamp timestamp of the creation of the log message
     * @param tag tag to display in log
     * @param severity severity to display in log
     * @param message `message`: String to display in log.
     * `message` can contain "format" parameters `%1` to `%9` depending on number of `args`.
     * If you do not use format parameters you can directly pass messages (without arguments) containing `%`.
     * @param args args: Can be empty, a list of values to be formatted ([StringUtils.format]).
     * If present, `args[0]` can contain a [Throwable].
     * The rest of the parameters are for the format parameters defined in `message`
     */
    override fun write(timestamp: Long, tag: String, severity: LogSeverity, message: Any?, args: Array<out Any?>) {
        // An exception from one writer propagates and skips the writers after it.
        for (writer in writers) {
            writer.write(timestamp, tag, severity, message, args)
        }
    }

}
