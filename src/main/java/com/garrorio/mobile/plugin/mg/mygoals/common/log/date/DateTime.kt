package com.garrorio.mobile.plugin.mg.mygoals.common.log.date

import io.ktor.util.date.GMTDate
import io.ktor.util.date.Month
import io.ktor.util.date.getTimeMillis
import io.ktor.util.date.truncateToSeconds

/**
 * Simple date-time representation with support to format it into a readable string.
 *
 * @property timestamp The time in milliseconds from the epoch.
 * @constructor Creates a new date-time object for the given time (or the current time if omitted).
 */
class DateTime(private val timestamp: Long = getTimeMillis()) {

    // Actual date to fetch fields.
    private val gmtDate = GMTDate(timestamp)

    // Milliseconds omitted on GMTDate.
    private val ms = (timestamp - gmtDate.truncateToSeconds().timestamp).toInt()

    /** The year of this date. */
    val year get() = gmtDate.year

    /** The month of this date (starting with `1` for `January`). */
    val month get() = gmtDate.month.ordinal + 1

    /** The day of month of this date. */
    val date get() = gmtDate.dayOfMonth

    /** The hour of day of this date (in 24h format). */
    val hour get() = gmtDate.hours

    /** The minute of hour of this date. */
    val minute get() = gmtDate.minutes

    /** The second of minute of this date. */
    val second get() = gmtDate.seconds

    /** The millisecond of second of this date. */
    val millisecond get() = ms

    /** The time from the epoch. */
    val time get() = timestamp

    /**
     * Pads the given [number] with leading zeros to match the given [length].
     */
    private fun pad(number: Number, length: Int) = number.toString().padStart(length, '0')

    /**
     * Formats the date using the given [pattern].
     *
     * Following substitutions are made:
     * - `yyyy` by the year
     * - `MM` by the month
     * - `dd` by the date
     * - `HH` by the hour
     * - `mm` by the minute
     * - `ss` by the second
     * - `SSS` by the millisecond
     *
     * @param pattern The format to use for the date.
     * @return The formatted date.
     */
    fun format(pattern: String = "yyyy-MM-dd HH:mm:ss.SSS"): String = pattern.let {
        // Replacement is literal and case-sensitive, so `MM` (month) and `mm` (minute) stay
        // distinct and `ss` never matches inside `SSS`; other letters are kept as they are. All
        // fields are GMT. With the default pattern a timestamp of 0 gives `1970-01-01
        // 00:00:00.000`. padStart never truncates, so a five-digit year keeps five digits.
        it.replace("yyyy", pad(year, 4))
            .replace("MM", pad(month, 2))
            .replace("dd", pad(date, 2))
            .replace("HH", pad(hour, 2))
            .replace("mm", pad(minute, 2))
            .replace("ss", pad(second, 2))
            .replace("SSS", pad(millisecond, 3))
    }

    /** Formats the date using the default format. */
    override fun toString(): String = format()

    /**
     * now() and of(null) give the same result, both read the clock at call time.
     */
    companion object {

        /**
         * Returns a date-time object for the current date.
         * @return The instance for the current date.
         */
        fun now() = of(null)

        /**
         * Returns a date-time object for the given date (or the current date if omitted).
         * @param time The time from the epoch.
         * @return The instance for the given time (or for the current date).
         */
        fun of(time: Long?) = DateTime(time ?: getTimeMillis())

        /**
         * Returns a date-time object for the given date in string format, using ISO formatting 'yyyy-MM-dd HH:mm:ss.SSS'.
         * @param str The date string in ISO format.
         * @return The instance for the given date string.
         */
        fun of(str: String): DateTime {
            // Fields are read at fixed offsets and the separator characters are never checked, so
            // the string needs at least 23 characters. Shorter input throws
            // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
            val year = str.substring(0, 4).toInt()
            // The month in the text is 1-based, while Month.from takes a 0-based ordinal.
            val month = Month.from(str.substring(5, 7).toInt() - 1)
            val dayOfMonth = str.substring(8, 10).toInt()
            val hours = str.substring(11, 13).toInt()
            val minutes = str.substring(14, 16).toInt()
            val seconds = str.substring(17, 19).toInt()
            val milliseconds = str.substring(20, 23).toInt()
            // GMTDate takes no milliseconds, so they are added to the timestamp afterwards. For
            // example `1970-01-01 00:00:01.250` gives 1000 + 250 = 1250. The text is always read
            // as GMT.
            return GMTDate(
                /* seconds = */ seconds,
                /* minutes = */ minutes,
                /* hours = */ hours,
                /* dayOfMonth = */ dayOfMonth,
                /* month = */ month,
                /* year = */ year
            ).timestamp.plus(milliseconds).let {
                of(it)
            }
        }

    }
}
