/*
 * Holds a log level and a writer list in volatile fields, so writes are visible to reads on other
 * threads.
 */
package a_plugin

internal class LogWriterStore(
    logWriters: List<LogWriter2>,
) : LogWriterHolder {
    @Volatile
    var state: LogLevel2 = LogLevelDefaults.minLevel

    @Volatile
    var logWriters: List<LogWriter2> = logWriters
}
