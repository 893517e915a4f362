/*
 * Ranks severities FATAL (1) to VERBOSE (6), parses them leniently and shortens names.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.log

enum class LogSeverity(
    val level: Int,
) {
    FATAL(1),
    ERROR(2),
    WARN(3),
    INFO(4),
    DEBUG(5),
    VERBOSE(6);

    val symbol: Char = name[0]

    companion object {
        /**
         * Null or blank text gives def; a full name matches in any case, else the first letter
         * decides: " warning " gives WARN, "x" gives def.
         */
        fun from(text: String?, def: LogSeverity): LogSeverity {
            if (text.isNullOrBlank()) { return def }
            val name = text.trim().uppercase()
            return try {
                LogSeverity.valueOf(name)
            } catch (t: Throwable) {
                when (name[0]) {
                    'F' -> LogSeverity.FATAL
                    'E' -> LogSeverity.ERROR
                    'W' -> LogSeverity.WARN
                    'I' -> LogSeverity.INFO
                    'D' -> LogSeverity.DEBUG
                    'V' -> LogSeverity.VERBOSE
                    else -> def
                }
            }
        }
    }

    /**
     * Negative max gives the full name and zero gives empty; DEBUG.getName(3) is "DEB".
     */
    fun getName(max: Int): String {
        if (max == 0) { return "" }
        if (max < 0) { return this.name }
        val len = this.name.length
        val name = this.name
        if (max >= len) { return name }
        return name.substring(0, max)
    }

    /**
     * ERROR.isEnabled(INFO) holds since 2 <= 4; VERBOSE.isEnabled(INFO) does not.
     */
    fun isEnabled(severity: LogSeverity): Boolean = (level <= severity.level);
}
