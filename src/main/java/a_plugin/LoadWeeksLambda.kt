package a_plugin

import java.util.Date
import java.util.concurrent.CancellationException

/**
 * Refreshes the weeks between [startDate] and [endDate], then loads the days of that range.
 *
 * @param startDate the start date of the range to refresh.
 * @param endDate the end date of the range to refresh.
 * @param reThrowException whether a failed refresh is rethrown after being logged.
 */
class LoadWeeksLambda(
    val repository: MyDayRepository,
    val startDate: Date,
    val endDate: Date,
    val reThrowException: Boolean
) : suspend (WorkScope) -> Any? {
    /**
     * Cancellation always propagates. Other refresh failures are logged, and rethrown only when
     * reThrowException is set.
     */
    override suspend fun invoke(scope: WorkScope): Any? = runCatching {
        repository.refreshDateRange(
            startLocalDate = repository.plannerCompatMapper.toLocalDate(startDate),
            endLocalDate = repository.plannerCompatMapper.toLocalDate(endDate),
            reThrowException = reThrowException
        )
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        AppLogger.shared.e(throwable, "loadMyWeek - Failed to fetch weeks from $startDate to $endDate")
        if (reThrowException) throw throwable
    }.let {
        // Runs even after a failed refresh that was not rethrown, so the range's days are still
        // loaded.
        repository.loadDaysInRange(
            startLocalDate = repository.plannerCompatMapper.toLocalDate(startDate),
            endLocalDate = repository.plannerCompatMapper.toLocalDate(endDate)
        )
    }
}
