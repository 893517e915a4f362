/*
 * Handles a change of the calendar's first visible week by saving it to `savedStateHandle` and
 * copying it into `uiState`.
 */
package com.evromex.android.myweek.presentation

import a_plugin.MyWeekViewModel
import kotlinx.coroutines.flow.update
import java.time.LocalDate

internal class MyWeekScreenCalendarWeekStartChange(
    private val viewModel: MyWeekViewModel,
) : (LocalDate) -> Unit {

    override fun invoke(weekStart: LocalDate) {
        // Saved as an epoch-day count, for example 1970-01-08 becomes 7.
        viewModel.savedStateHandle["calendar_week_start"] = weekStart.toEpochDay()
        viewModel.uiState.update { it.copy(calendarWeekStart = weekStart) }
    }
}
