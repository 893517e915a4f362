package a_plugin

/** Whether My week shows its calendar; the home sets it and reads it (one repository for both use cases). */
interface CalendarVisibleRepository {
    var isCalendarVisible: Boolean
}

/** Kept for the app's run, as long as the home's tabs. */
class CalendarVisibilityRepositoryImpl : CalendarVisibleRepository {
    override var isCalendarVisible: Boolean = false
}
