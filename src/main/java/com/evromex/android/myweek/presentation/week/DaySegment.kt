package com.evromex.android.myweek.presentation.week

import java.time.LocalDate

/**
 * Kind of cell shown in the calendar strip.
 */
sealed class CalendarSegment {
    /**
     * A day cell carrying its [LocalDate].
     */
    data class DaySegment(val localDate: LocalDate) : CalendarSegment()
}
