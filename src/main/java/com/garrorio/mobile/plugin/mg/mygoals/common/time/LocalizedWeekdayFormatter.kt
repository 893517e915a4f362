/*
 * Turns WeekDay values and zero-based day indexes into locale-dependent weekday labels through
 * java.time DayOfWeek.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.time

import a_plugin.WeekDay
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Centralizes localized weekday label rendering for UI surfaces.
 */
internal object LocalizedWeekdayFormatter {
    /**
     * Mapping is by constant name, so valueOf throws when a WeekDay name has no DayOfWeek match.
     */
    private fun WeekDay.toJavaDayOfWeek(): DayOfWeek = DayOfWeek.valueOf(name)

    /**
     * Narrow labels can repeat across days, such as "T" for Tuesday and Thursday in English.
     */
    internal fun WeekDay.toNarrowWeekdayLabel(locale: Locale = Locale.getDefault()): String =
        toJavaDayOfWeek().getDisplayName(TextStyle.NARROW, locale)

    internal fun Int.toShortWeekdayLabel(locale: Locale = Locale.getDefault()): String? =
        toDayOfWeekOrNull()?.toJavaDayOfWeek()?.getDisplayName(TextStyle.SHORT, locale)

    /**
     * 0 is Monday up to 6 for Sunday; values like 7 or -1 give null, which makes
     * toShortWeekdayLabel return null.
     */
    private fun Int.toDayOfWeekOrNull(): WeekDay? = when (this) {
        0 -> WeekDay.MONDAY
        1 -> WeekDay.TUESDAY
        2 -> WeekDay.WEDNESDAY
        3 -> WeekDay.THURSDAY
        4 -> WeekDay.FRIDAY
        5 -> WeekDay.SATURDAY
        6 -> WeekDay.SUNDAY
        else -> null
    }
}
