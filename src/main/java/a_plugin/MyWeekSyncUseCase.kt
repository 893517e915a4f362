package a_plugin

import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.rxCompletable

/**
 * Only holds the week repository and its sync range repository.
 */
class MyWeekSyncUseCase(
    @JvmField val myWeekRepository: MyWeekRepository,
    @JvmField val myWeekSyncRangeRepository: MyWeekSyncRangeRepository
) {
    /** The planner's sync (its worker's): every day of the sync range read again from the server. */
    fun sync(): Completable = rxCompletable {
        val range = myWeekSyncRangeRepository.getSyncRangeBlocking()
        myWeekRepository.refreshDateRange(range.start, range.end, true)
    }
}
