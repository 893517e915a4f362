package com.garrorio.mobile.plugin.mg.mygoals.common.environment

/**
 * Holds the device time zone that the plugin's requests tell the server. The screens set it from
 * the device; until then there is no header, and requests go out without one.
 */
class TimeZoneProvider {

    @Volatile
    private var timeZone: String? = null

    fun setTimeZone(timeZone: String) {
        this.timeZone = timeZone
    }

    /**
     * The header naming the time zone set last, e.g. "Europe/Vienna"; null while none is set.
     */
    fun getTimeZoneHeader(): Map<String, String>? = timeZone?.let { mapOf(HEADER_TIME_ZONE to it) }

    private companion object {
        const val HEADER_TIME_ZONE = "Time-Zone"
    }
}
