/*
 * Converts between epoch milliseconds, ISO strings and calendar dates, reading every calendar day
 * in UTC so that a stored date does not move with the device zone. Strings become UTC-midnight
 * millisecond values through toCalendarMilliseconds. Millisecond values turn back into dates, day
 * starts or display text through the Long extensions. Each conversion catches exceptions and
 * returns null instead of throwing, except toCalendarMilliseconds, which first retries as a
 * date-only string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.time

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import timber.log.Timber

public object CalendarDateTimeUtils {
    /**
     * The millis are read in UTC, so a value like 86_399_999 stays on the first epoch day in every
     * device zone; display formatting and its own failure handling come from the LocalDate
     * overload below.
     */
    internal fun Long.toCalendarUiDateString(
        locale: Locale = Locale.getDefault(),
        formatStyle: FormatStyle = FormatStyle.MEDIUM,
    ): String? {
        try {
            val zoneId = ZoneId.of("UTC")
            val localDate = Instant.fromEpochMilliseconds(this)
                .toJavaInstant()
                .atZone(zoneId)
                ?.toLocalDate()
            
            return localDate?.let { it.toCalendarUiDateString(locale, formatStyle) }
        } catch (e: Exception) {
            Timber.log(6, "Failed to convert local date to string: $this ${e.message}", null)
            return null
        }
    }

    /**
     * The pattern comes from the locale's localized date style, so field order, separators and
     * month names all vary with locale and formatStyle.
     */
    internal fun LocalDate.toCalendarUiDateString(
        locale: Locale = Locale.getDefault(),
        formatStyle: FormatStyle = FormatStyle.MEDIUM,
    ): String? {
        try {
            return this.format(
                DateTimeFormatter.ofLocalizedDate(formatStyle).withLocale(locale)
            )
        } catch (e: Exception) {
            Timber.log(6, "Failed to convert local date to string: $this ${e.message}", null)
            return null
        }
    }

    /**
     * Accepts a date-only ISO string (year-month-day) and returns midnight UTC of that day; it
     * serves only as the fallback for toCalendarMilliseconds.
     */
    private fun String.parseShortIsoStandard(): Long? {
        try {
            return kotlinx.datetime.LocalDate.parse(this).atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()
        } catch (e: Exception) {
            Timber.log(6, "Failed to convert date string to local date: $this ${e.message}", null)
            return null
        }
    }

    /**
     * Returns the UTC calendar day containing the instant, which can differ from the device-local
     * day near midnight.
     */
    internal fun Long.toCalendarLocalDate(): kotlinx.datetime.LocalDate? {
        try {
            return Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.UTC).date
        } catch (e: Exception) {
            Timber.log(6, "Failed to convert epoch milliseconds to local date: $this ${e.message}", null)
            return null
        }
    }

    /**
     * Truncates to the start of the UTC day through toCalendarLocalDate; for example 90_000_000
     * (one day plus one hour) becomes 86_400_000.
     */
    internal fun Long.toCalendarUtcMillis(): Long? {
        try {
            val startOfDay = toCalendarLocalDate()?.atStartOfDayIn(TimeZone.UTC)

            return startOfDay?.toEpochMilliseconds()
        } catch (e: Exception) {
            Timber.log(6, "Failed to convert epoch milliseconds to UTC start of day: $this ${e.message}", null)
            return null
        }
    }

    /**
     * A full instant string with an offset is cut to its UTC day's midnight; if that parse throws,
     * the date-only parse runs, so both forms of the same UTC day give equal millis, and null
     * comes only when both fail.
     */
    internal fun String.toCalendarMilliseconds(): Long? {
        return try {
            Instant.parse(this)
                .toLocalDateTime(TimeZone.UTC)
                .date
                .atStartOfDayIn(TimeZone.UTC)
                .toEpochMilliseconds()
        } catch (e: Exception) {
            parseShortIsoStandard()
        }
    }

    /**
     * Expects an ISO local time such as "14:30" and renders it in the default locale's SHORT time
     * style.
     */
    internal fun String.toLocalisedTime(): String? {
        try {
            return LocalTime.parse(this)
                .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault()))
        } catch (e: Exception) {
            Timber.log(6, "Failed to convert date string to localised time: $this ${e.message}", null)
            return null
        }
    }
}
