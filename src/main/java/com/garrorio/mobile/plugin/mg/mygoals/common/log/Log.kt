/*
 * Contract for a tagged logger: one shortcut per severity, a call taking an explicit severity, and
 * calls that replay prepared LogMessage values singly or in order.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log

interface Log {
    val tag: String

    fun d(message: Any?, vararg args: Any)
    fun e(message: Any?, vararg args: Any)
    fun f(message: Any?, vararg args: Any)
    fun i(message: Any?, vararg args: Any)
    fun log(message: LogMessage)
    fun log(severity: LogSeverity, message: Any? = null, vararg args: Any)
    fun log(messages: List<LogMessage>)
    fun v(message: Any?, vararg args: Any)
    fun w(message: Any?, vararg args: Any)
}
