/*
 * Hosts one PlannerSyncAdapter and hands its binder to clients that bind to the service. onCreate
 * builds the adapter from Koin-injected repositories under a shared lock. onBind returns that
 * adapter's binder, which relies on Android calling onCreate before onBind.
 */
package com.evromex.android.planner.data.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import calendar.CalendarRepository
import network.NetworkMonitor
import org.koin.android.ext.android.inject
import planner.PlannerRepository
import session.SessionManager
import syncadapter.PlannerSyncAdapter

class PlannerSyncService : Service() {
    /**
     * Koin's inject() is lazy, so these are resolved only when onCreate builds a new adapter.
     */
    private val plannerRepository: PlannerRepository by inject()
    private val calendarRepository: CalendarRepository by inject()
    private val syncRepository: SessionManager by inject()
    private val syncPreferences: NetworkMonitor by inject()

    override fun onBind(intent: Intent): IBinder? {
        return syncAdapter?.syncAdapterBinder
    }

    override fun onCreate() {
        synchronized(lock) {
            // The adapter lives in the companion object, so a later service instance in the same
            // process reuses it. The lock stops two concurrent onCreate calls from both seeing
            // null and building two adapters.
            if (syncAdapter == null) {
                syncAdapter = PlannerSyncAdapter(
                    context = applicationContext,
                    autoInitialize = true,
                    plannerRepository = plannerRepository,
                    calendarRepository = calendarRepository,
                    syncRepository = syncRepository,
                    syncPreferences = syncPreferences,
                )
            }
        }
    }

    companion object {
        // One adapter is shared by all instances of the service
        private var syncAdapter: PlannerSyncAdapter? = null
        private val lock = Any()
    }
}
