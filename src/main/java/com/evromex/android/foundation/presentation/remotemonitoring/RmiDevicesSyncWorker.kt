package com.evromex.android.foundation.presentation.remotemonitoring

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import devices.DevicesSyncer
import logging.Logger
import monitoring.MonitoringSyncer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** [Worker] that synchronizes the RMI devices. */
class RmiDevicesSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {

    private val monitoringSyncer: MonitoringSyncer by inject()
    private val devicesSyncer: DevicesSyncer by inject()

    override fun doWork(): Result {
        return try {
            Logger.log("sync rmi devices started")
            // Monitoring sync finishes before devices sync starts; blockingAwait holds the worker
            // thread until each completes.
            monitoringSyncer.sync().blockingAwait()
            devicesSyncer.sync().blockingAwait()
            Logger.log("sync rmi devices successful")
            Result.success()
        } catch (throwable: Throwable) {
            // An error from either sync ends the work as failed, so WorkManager does not retry it.
            Logger.error(throwable, "sync rmi devices failed")
            Result.failure()
        }
    }
}
