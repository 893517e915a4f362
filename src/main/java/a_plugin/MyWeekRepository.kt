package a_plugin

import java.time.LocalDate

/** The planned week kept in the My week tables, read from the app's server. */
interface MyWeekRepository {
    /**
     * Reads the planned days from [start] to [end] from the server into the My week tables, in place of what they
     * held for those days. Days read before are read again only when [force]d.
     */
    suspend fun refreshDateRange(start: LocalDate, end: LocalDate, force: Boolean)
}
