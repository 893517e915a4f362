/*
 * Consumes one value for one of two callers, chosen by kind. Kind 0 maps fetched plan data for a
 * MyWeekCalendarPresenter into calendar items and sends a CalendarWeekState to the calendar
 * fragment, with extra as a Date. Any other kind reports a shopping list sync error, with extra as
 * the step name.
 */
package a_plugin

import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import java.util.Date

class PlannerSyncObserver(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : ValueConsumer {

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val domainModel = value as PlanFetchParams
                val presenter = target as MyWeekCalendarPresenter
                presenter.calendarDays = domainModel.calendarDays
                val calendarView = presenter.calendarView
                val date = presenter.selectedDate
                val list = presenter.planningTimelineMapper.toCalendarItems(domainModel)
                val privileges = domainModel.recipePrivileges
                val loading = domainModel.isLoading
                // startedLoading is true only when the presenter goes from not loading to loading,
                // so isLoading is saved after the view update.
                val startedLoading = !presenter.isLoading && loading
                val state = CalendarWeekState(date, list, extra as Date, privileges, loading, startedLoading)
                (calendarView as PlannerCalendarFragment).updatePlannedDays(state, false)
                presenter.isLoading = domainModel.isLoading
            }
            else -> {
                val throwable = value as Throwable
                val crashReporter = (target as ShoppingListSyncWorker).crashReporter
                val clientError = if (throwable is ClientErrorException) throwable else null
                // Client errors with the offline-or-timeout code are not reported, and every other
                // throwable is.
                if (clientError?.code != ErrorCode.OFFLINE_OR_TIMEOUT) {
                    val step = (extra as String) + " error"
                    (crashReporter as CrashlyticsReporter).setCustomKey("shopping_list_sync_step", step)
                    crashReporter.logException("shopping_list_sync", throwable)
                }
            }
        }
    }
}
