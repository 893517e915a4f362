/*
 * Stores week-load outcomes on the presenter: kinds 0 and 1 set previousWeekDays and kinds 2 and
 * above set nextWeekDays. Kinds 0 and 2 store the list, and the others log the throwable and store
 * an empty list.
 */
package a_plugin

class WeekDaysConsumer(
    val target: MyWeekCalendarPresenter,
    val kind: Int,
) : Consumer4<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> target.previousWeekDays = value as List<Nothing>
            1 -> {
                // After a failed load the list becomes empty, so stale days from an earlier load
                // are dropped.
                AppLogger.tree.e(value as Throwable, "load my week failed")
                target.previousWeekDays = emptyList()
            }
            2 -> target.nextWeekDays = value as List<Nothing>
            else -> {
                AppLogger.tree.e(value as Throwable, "load my week failed")
                target.nextWeekDays = emptyList()
            }
        }
    }
}
