/*
 * Handles a failed week load by logging it, redrawing the calendar from week data built from
 * startDate with no items, and then showing the default error title.
 */
package a_plugin

import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.garrorio.evromex.R
import java.util.Date

class WeekLoadErrorConsumer(
    private val presenter: MyWeekCalendarPresenter,
    private val startDate: Date,
    private val endDate: Date
) : ThrowingConsumer<Throwable> {
    override fun accept(it: Throwable) {
        AppLogger2.e(it, "load my week failed")
        // The cast throws ClassCastException if the view is not a PlannerCalendarFragment.
        val fragment = presenter.calendarView as PlannerCalendarFragment
        val date = presenter.selectedDate
        val emptyItems = emptyList<Any>()
        val days = presenter.calendarWeekMapper.mapWeek(PlanFetchParams(startDate, emptyItems))
        val state = CalendarWeekState(date, days, endDate)
        fragment.updatePlannedDays(state, false)
        ErrorDisplay.showError(presenter.calendarView, R.string.tmde_mobile_error_default_title)
    }
}
