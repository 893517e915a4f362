package a_plugin

import java.time.LocalDate

/** The days the planner keeps in sync with the server: from today on, the planner's weeks to show. */
class MyWeekSyncRangeRepository(private val clock: Clock, private val weeksToShow: Int) {

    class SyncRange(val start: LocalDate, val end: LocalDate)

    fun getSyncRangeBlocking(): SyncRange = clock.today().let { SyncRange(it, it.plusWeeks(weeksToShow.toLong()).minusDays(1)) }
}
