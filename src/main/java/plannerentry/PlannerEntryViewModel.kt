package plannerentry

import a_plugin.BasePresenter
import a_plugin.ErrorDisplay
import a_plugin.MvpPresenterParams

/** The planner's entry screen: it shows the planner's calendar or its overview (the list). */
interface PlannerEntryView : ErrorDisplay {
    fun onCalendarViewToggled(isCalendarViewVisible: Boolean)
}

/** Whether the entry shows the calendar ([visible]) or the overview ([hidden]). */
class CalendarViewState private constructor(val isCalendarViewVisible: Boolean) {
    companion object {
        fun visible() = CalendarViewState(true)
        fun hidden() = CalendarViewState(false)
    }
}

/**
 * The entry's view model (declared nowhere; written from its fragment): the planner opens on its
 * calendar, as the planner's activity does, and the view shows it once bound.
 */
class PlannerEntryViewModel(
    private val view: PlannerEntryView,
    params: MvpPresenterParams,
) : BasePresenter(params, view) {

    var isCalendarViewVisible = true
        private set

    override fun onBind() {
        super.onBind()
        view.onCalendarViewToggled(isCalendarViewVisible)
    }
}
