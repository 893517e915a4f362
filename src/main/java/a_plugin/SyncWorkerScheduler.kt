package a_plugin

import android.content.Context
import io.reactivex.rxjava3.core.Completable

/**
 * Each [SyncWorkerType] has a key under which the timestamp of its last sync is stored.
 */
class SyncWorkerScheduler(
    private val context: Context,
    private val keyValueRepository: KeyValueRepository,
    private val getDebugSyncDebounceUseCase: DebugSyncDebounceUseCase,
) : PluginMarker8 {
    /**
     * @param syncWorkerId id of the [SyncWorkerType] whose worker is started
     * @param missionId passed on to the enqueued worker
     * @return a [Completable] that stores the sync time after the worker was started,
     * or completes at once when no sync is needed or the type is unknown
     */
    fun enqueueSyncWorker(
        syncWorkerId: SyncWorkerId,
        missionId: String?,
        forceSync: Boolean,
    ): Completable {
        val type = SyncWorkerType.entries.find { it.id == syncWorkerId }
        // Blocks the calling thread until the debounce duration is available, even when the type
        // is unknown.
        val duration = getDebugSyncDebounceUseCase().blockingGet()
        return if (type != null) {
            val name = type.worker
            val keyLastSync = type.keyLastSync
            if (keyValueRepository.shouldTriggerSync(keyLastSync, forceSync, duration)) {
                AppLogger.debug("start one time sync for $name")
                // The worker is enqueued right here, when this method runs, not when the returned
                // Completable is subscribed; only storing the time waits for subscription.
                context.enqueueWorker(
                    name,
                    name.name,
                    0,
                    missionId,
                )
                // A failed write is logged and swallowed, so the returned Completable always
                // completes.
                keyValueRepository.setValue(keyLastSync, System.currentTimeMillis().toString())
                    .doOnError { AppLogger.error(it.toString()) }
                    .onErrorComplete()
            } else {
                Completable.complete()
            }
        } else {
            AppLogger.warn("sync worker type for $syncWorkerId could not be found")
            Completable.complete()
        }
    }
}
