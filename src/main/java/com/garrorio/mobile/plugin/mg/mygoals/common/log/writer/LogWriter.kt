package com.garrorio.mobile.plugin.mg.mygoals.common.log.writer

import com.garrorio.mobile.plugin.mg.mygoals.common.log.LogMessage
import com.garrorio.mobile.plugin.mg.mygoals.common.log.LogSettings
import com.garrorio.mobile.plugin.mg.mygoals.common.log.LogSeverity
import com.garrorio.mobile.plugin.mg.mygoals.common.log.date.DateTime
import com.garrorio.mobile.plugin.mg.mygoals.common.log.error.ErrorUtils
import com.garrorio.mobile.plugin.mg.mygoals.common.log.text.StringUtils

interface LogWriter {

    /*=========================================================*
     * functions
     *=========================================================*/

    fun configure(settings: LogSettings)

    /**
     * Writes log-message using provided arguments.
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
    fun write(timestamp: Long, tag: String, severity: LogSeverity, message: Any?, args: Array<out Any?>)

    companion object {

        /**
         * Gets error from provided arguments.
         *
         * @param args
         *
         * @return args[0] as [Throwable] or `null`, depending if args[0] is set as [Throwable]
         */
        fun getMessageError(args: Array<out Any?>): Throwable? {
            // Only index 0 is checked. A Throwable at any other index is treated as an ordinary
            // format argument.
            if (args.isNotEmpty()) {
                val arg0 = args[0]
                if (arg0 is Throwable) {
                    return arg0
                }
            }
            return null
        }

        /**
         * Gets message text from arguments
         *
         * @param message String message if providing arguments in format parameter
         * @param args List of arguments for format, or (if `message` is empty) one element containing [Throwable] at index 0.
         * NOTE: if providing arguments in format parameter, then set all args, except in index 0 (only message parameter is used)
         *
         * @return message text
         */
        fun getMessageText(message: Any? = null, args: Array<out Any?>): String {
            val errorInArg0 = getMessageError(args)

            // Without a message, the error in args[0] provides the text. If both are null, the
            // text is "<null>".
            val text = StringUtils.toString(message ?: errorInArg0)

            // The error in args[0] is dropped so that %1 refers to args[1]. For example, message
            // "Failed %1" with args [e, "x"] gives "Failed x".
            val formatArgs = if (errorInArg0 == null || args.isEmpty()) {
                args
            } else {
                args.drop(1).toTypedArray()
            }

            // With no format arguments the text is returned unformatted, so a literal '%' passes
            // through unchanged.
            return if (formatArgs.isEmpty()) {
                text
            } else {
                StringUtils.format(text, *formatArgs)
            }
        }

        fun toString(message: LogMessage): String {
            val levelId = message.severity.symbol
            val timestamp = DateTime(message.timestamp).format("yyyy-MM-dd HH:mm:ss.SSS UTC")

            val text = getMessageText(message.message, message.args)
            val error = getMessageError(message.args)

            val tag = message.tag

            val messagePrefix = "[$levelId][$timestamp][$tag]"

            var result = ""

            // Every line of a multi-line message, and of the stack trace, gets its own prefix, so
            // each file line can be matched to its entry.
            val lines = text.split("\n")
            for (line in lines) {
                result += "\n$messagePrefix $line"
            }

            if (error != null) {
                val details = ErrorUtils.getStackTrace(error)
                val detailsLines = details.split("\n")
                for (detailLine in detailsLines) {
                    result += "\n$messagePrefix $detailLine"
                }
            }

            // Each line was added with a leading "\n". trim removes the first one and any trailing
            // whitespace.
            return result.trim()
        }
    }

}
