package com.evromex.android.planner.presentation.sync

import a_plugin.PurchaseRepository
import a_plugin.RxBroadcast
import a_plugin.SyncEventSource
import a_plugin.SyncPreferences
import a_plugin.SyncRepository
import a_plugin.ap1
import a_plugin.hxc
import a_plugin.oq6
import a_plugin.qa6
import a_plugin.qq6
import a_plugin.rq6
import a_plugin.un1
import a_plugin.yb5

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class PlannerSyncWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams), qa6 {

    /**
     * Dependencies are resolved lazily, so lookups happen on first use inside doWork rather than
     * when the worker is constructed.
     */
    private val plannerSyncService: PurchaseRepository by lazy {
        d().c.d.b<PurchaseRepository>(PurchaseRepository::class, null, null)
    }
    private val syncRepository: SyncRepository by lazy {
        d().c.d.b<SyncRepository>(SyncRepository::class, null, null)
    }
    private val syncPreferences: SyncPreferences by lazy {
        d().c.d.b<SyncPreferences>(SyncPreferences::class, null, null)
    }
    private val syncEventSource: SyncEventSource by lazy {
        d().c.d.b<SyncEventSource>(SyncEventSource::class, null, null)
    }
    private val broadcaster: RxBroadcast by lazy {
        RxBroadcast(context)
    }

    override fun doWork(): rq6 {
        return try {
            hxc.a.a("sync planner started")
            plannerSyncService.sync()
                .c(un1 {
                    val planCookingEventDao = syncEventSource.planCookingEventDao
                    // Cooked titles are tracked and all events removed only when some event is not
                    // in progress; otherwise the table is left untouched.
                    if (planCookingEventDao.getSyncNotInProgress().any()) {
                        syncRepository.trackCooked(planCookingEventDao.getTitles())
                        planCookingEventDao.removeAll()
                    }
                })
                .f()
            // deliver the completion broadcast on the scheduler held by yb5
            ap1(
                broadcaster.broadcast(
                    "com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED"
                ),
                yb5.m
            ).f()
            hxc.a.a("sync planner finished")
            qq6()
        } catch (ex: Throwable) {
            hxc.a.e(ex, "sync planner failed")
            oq6()
        }
    }
}
