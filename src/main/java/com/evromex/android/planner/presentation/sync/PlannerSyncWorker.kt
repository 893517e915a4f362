/*
 * Runs as a WorkManager job that syncs the weekly plan, reports cooked plan events and deletes
 * them, then sends a completion broadcast. Collaborators come from Koin lazily, so they are
 * resolved on first use inside doWork, where a resolution error is caught like any other. Each
 * step blocks the worker thread in turn, and any thrown error ends the run as failed.
 */
package com.evromex.android.planner.presentation.sync

import a_plugin.MyWeekSyncUseCase
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import a_plugin.SyncEventSource
import a_plugin.SyncPreferences
import a_plugin.SyncRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import timber.log.Timber

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class PlannerSyncWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams), KoinComponent {

    private val plannerSyncService: MyWeekSyncUseCase by lazy {
        get<MyWeekSyncUseCase>()
    }
    private val syncRepository: SyncRepository by lazy {
        get<SyncRepository>()
    }
    private val syncPreferences: SyncPreferences by lazy {
        get<SyncPreferences>()
    }
    private val syncEventSource: SyncEventSource by lazy {
        get<SyncEventSource>()
    }
    private val broadcaster: RxBroadcast by lazy {
        // Built from the Koin list qualified as action handlers, together with the worker's
        // context.
        RxBroadcast(get<MutableList<RecipeActionListener>>(named("action handlers")), context)
    }

    override fun doWork(): Result {
        return try {
            Timber.d("sync planner started")
            // The cleanup action runs only after sync completes; a sync error skips it and
            // blockingAwait rethrows it into the catch.
            plannerSyncService.sync()
                .andThen(Completable.fromAction {
                    val planCookingEventDao = syncEventSource.planCookingEventDao
                    // The events not in progress are tracked as cooked and removed; an event still
                    // syncing stays in the table.
                    val cookedEvents = planCookingEventDao.getSyncNotInProgress()
                    if (cookedEvents.any()) {
                        // Only the event titles are tracked, and the rows are removed after
                        // tracking, so a tracking error leaves them in the table for the next run.
                        syncRepository.trackCooked(cookedEvents.map { it.title })
                        planCookingEventDao.remove(cookedEvents)
                    }
                })
                .blockingAwait()
            // deliver the completion broadcast on the io scheduler
            broadcaster.send(
                "com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED"
            ).subscribeOn(Schedulers.io()).blockingAwait()
            Timber.d("sync planner finished")
            Result.success()
        } catch (ex: Throwable) {
            Timber.e(ex, "sync planner failed")
            Result.failure()
        }
    }
}
