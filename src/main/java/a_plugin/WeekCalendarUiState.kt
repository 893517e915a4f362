package a_plugin

import com.evromex.android.myweek.presentation.week.DaySegment
import com.evromex.android.myweek.presentation.week.WeekCalendarItem
import java.time.LocalDate

// The week calendar's state (WeekCalendarTab), declared nowhere: written from its callers.

sealed interface WeekCalendarUiState

/** Nothing read yet: the calendar draws nothing. */
object WeekCalendarLoading : WeekCalendarUiState

/** The days read, by date; a day not among them shows empty. */
data class WeekCalendarLoaded(val days: Map<LocalDate, WeekCalendarDayState>) : WeekCalendarUiState

/** A day of the strip: its name and date as shown, and its recipes by meal time, in order. */
data class WeekCalendarDayState(
    val date: LocalDate,
    val weekDay: String,
    val dateAsString: String,
    val mealContainer: List<Pair<DaySegment, List<DailyPlanRecipeUIState>>>,
)

/** The pull zone between two weeks of the strip. */
object WeekCalendarSeparator : WeekCalendarItem
