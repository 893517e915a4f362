/*
 * Runs a WorkManager job that syncs monitoring data and then devices, using syncers injected by
 * Koin. The job reports success only if both syncs complete.
 */
package com.evromex.android.foundation.presentation.remotemonitoring

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import a_plugin.AppLogger
import a_plugin.DevicesSyncer
import a_plugin.MonitoringSyncer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** [Worker] that synchronizes the RMI devices. */
class RmiDevicesSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {

    private val monitoringSyncer: MonitoringSyncer by inject()
    private val devicesSyncer: DevicesSyncer by inject()

    override fun doWork(): Result {
        return try {
            AppLogger.info("sync rmi devices started")
            // blockingAwait holds this background thread until the sync completes, so the device
            // sync starts only after the monitoring sync finishes. An error from either sync skips
            // the remaining steps.
            monitoringSyncer.sync().blockingAwait()
            devicesSyncer.sync().blockingAwait()
            AppLogger.info("sync rmi devices successful")
            Result.success()
        } catch (throwable: Throwable) {
            AppLogger.error("sync rmi devices failed", throwable = throwable)
            // Any throwable is logged and reported as failure rather than retry, so WorkManager
            // does not rerun this attempt.
            Result.failure()
        }
    }
}
