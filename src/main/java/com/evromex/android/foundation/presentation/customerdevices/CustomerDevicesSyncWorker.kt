/*
 * Defines a WorkManager Worker that, when run, subscribes to two jobs fetched from Koin:
 * PurchaseRepository.execute() and ReloadUseCase.load(true) wrapped in
 * CompletableRepositoryAdapter. Their errors are only logged in the subscribe callbacks, so the
 * Result depends only on exceptions thrown while starting them.
 */
package com.evromex.android.foundation.presentation.customerdevices

import a_plugin.AppLogger
import a_plugin.CompletableRepositoryAdapter
import org.koin.core.component.KoinComponent
import a_plugin.PurchaseRepository
import a_plugin.ReloadUseCase
import org.koin.core.component.inject

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class CustomerDevicesSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(
    context,
    workerParams
), KoinComponent {
    /**
     * Resolved lazily from Koin on first access inside doWork.
     */
    private val syncManager: PurchaseRepository by inject()
    private val devicesService: ReloadUseCase by inject()

    @SuppressLint("CheckResult")
    override fun doWork(): Result {
        try {
            AppLogger.info("sync customer devices started")

            syncManager.execute().subscribe({}, { e ->
                AppLogger.error("sync customer devices failed", throwable = e)
            })

            CompletableRepositoryAdapter(devicesService.load(true))
                .execute().subscribe({}, { e ->
                    AppLogger.error("sync customer devices failed", throwable = e)
                })

            AppLogger.info("sync customer devices finished")

            // Reached as soon as both subscriptions are set up, whatever their later outcome.
            return Result.success()
        } catch (t: Throwable) {
            // Only synchronous throws land here, such as a failing Koin lookup; failure() tells
            // WorkManager not to retry.
            AppLogger.error("sync customer devices failed", throwable = t)

            return Result.failure()
        }
    }
}
