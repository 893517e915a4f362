/*
 * Self-contained record that Logger writes with its own timestamp and tag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log

data class LogMessage(
    val timestamp: Long,
    val tag: String,
    val severity: LogSeverity,
    val message: Any?,
    val args: Array<out Any?> = emptyArray(),
)
