/*
 * Refreshes the week repository over the given dates, substituting the stored sync range's bounds
 * for missing ones.
 */
package a_plugin

import java.time.LocalDate

suspend fun MyWeekSyncUseCase.refreshDays(startDate: LocalDate?, endDate: LocalDate?) {
    val syncRange = myWeekSyncRangeRepository.getSyncRangeBlocking()
    myWeekRepository.refreshDateRange(
        startDate ?: syncRange.start,
        endDate ?: syncRange.end,
        false
    )
}
