/*
 * Converts LocalTime values to and from the fixed 24-hour API strings and to localized short
 * labels, and reports whether a locale prefers a 24-hour clock. uses24HourFormat reads the
 * locale's SHORT time pattern and scans it with containsPatternLetter, which ignores letters
 * inside quoted literals. Failures fall back instead of throwing: the clock check defaults to
 * 24-hour, UI labels fall back to the API form, and parsing returns null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.time

import java.time.LocalTime
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Centralizes localized user-facing time handling.
 *
 * API payloads always use fixed 24-hour "HH:mm", while UI labels are rendered from a LocalTime
 * value using the current locale.
 */
public object LocalizedTimeFormatter {
    /**
     * "HH" is the zero-padded 0-23 hour, so 9:05 pm becomes "21:05".
     */
    private val apiTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * A doubled quote is an escaped literal quote and is skipped without toggling the quoted
     * state; in "'h' HH" the quoted h is ignored and H matches.
     */
    private fun String.containsPatternLetter(vararg letters: Char): Boolean {
        val target = letters.toSet()
        var inQuotedSection = false
        var index = 0
        while (index < length) {
            val ch = this[index]
            when {
                ch == '\'' -> {
                    if (index + 1 < length && this[index + 1] == '\'') {
                        index += 2
                        continue
                    }
                    inQuotedSection = !inQuotedSection
                }

                !inQuotedSection && target.contains(ch) -> return true
            }
            index++
        }
        return false
    }

    private fun String.normalizeTimeWhitespace(): String {
        // Some locales render times with non-breaking spaces.
        // Normalize to regular spaces.
        return replace('\u00A0', ' ').replace('\u202F', ' ')
    }

    internal fun uses24HourFormat(locale: Locale = Locale.getDefault()): Boolean {
        return try {
            val localizedTimePattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                null,
                FormatStyle.SHORT,
                IsoChronology.INSTANCE,
                locale,
            )
            // H or k (24-hour fields) are checked first; only when both are absent do h, K or the
            // day-period letters mean a 12-hour clock, and a pattern with none of them counts as
            // 24-hour.
            when {
                localizedTimePattern.containsPatternLetter('H', 'k') -> true
                localizedTimePattern.containsPatternLetter('h', 'K', 'a', 'b', 'B') -> false
                else -> true
            }
        } catch (e: Exception) {
            true
        }
    }

    internal fun LocalTime.toApiTime(): String = format(apiTimeFormatter)

    /**
     * Normalizing the whitespace leaves only ordinary spaces in the label; if formatting throws,
     * the "HH:mm" API form is returned instead.
     */
    internal fun LocalTime.toLocalizedUiTime(locale: Locale = Locale.getDefault()): String {
        return try {
            this
                .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale))
                .normalizeTimeWhitespace()
        } catch (e: Exception) {
            toApiTime()
        }
    }

    /**
     * Input is trimmed first, so " 07:30 " parses; seconds and fractions are accepted too, and
     * anything else yields null.
     */
    internal fun String.toLocalTimeOrNull(): LocalTime? {
        return try {
            LocalTime.parse(trim(), DateTimeFormatter.ISO_LOCAL_TIME)
        } catch (e: Exception) {
            null
        }
    }
}
