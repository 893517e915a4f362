/*
 * Formats an ISO-8601 instant string as a localized date for display, logging any failure and
 * returning null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.time

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import timber.log.Timber

public object DateTimeUtils {
    /**
     * Unlike the calendar helpers, the day is taken in systemDefaultZoneId, so an instant near UTC
     * midnight can show as the previous or next day depending on the zone.
     */
    internal fun String.toUiDateString(
        systemDefaultZoneId: ZoneId = ZoneId.systemDefault(),
        locale: Locale = Locale.getDefault(),
        formatStyle: FormatStyle = FormatStyle.SHORT,
    ): String? {
        try {
            return Instant.parse(this)
                .toJavaInstant()
                .atZone(systemDefaultZoneId)
                .toLocalDate()
                .format(DateTimeFormatter.ofLocalizedDate(formatStyle).withLocale(locale))
        } catch (e: Exception) {
            Timber.log(6, "Failed to format date: $this ${e.message}", null)
            return null
        }
    }
}
