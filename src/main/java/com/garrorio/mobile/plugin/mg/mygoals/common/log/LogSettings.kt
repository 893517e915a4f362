/*
 * Writer configuration that Loggers.configure passes to each cached logger's writer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log

data class LogSettings(
    val maxSeverity: LogSeverity = LogSeverity.INFO,
    val maxFileCount: Int = 3,
)
