package com.evromex.android.profile.presentation.sync

import a_plugin.ApiRepository
import a_plugin.AppLogger
import a_plugin.DataRepository
import a_plugin.FailureResult
import a_plugin.FeatureToggleRepository
import a_plugin.KoinComponent
import a_plugin.PurchaseRepository
import a_plugin.SuccessResult3
import a_plugin.WorkerResult
import org.koin.core.component.inject

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Runs the profile sync chain and reports success or failure to WorkManager.
 */
class ProfileSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    /**
     * Dependencies are injected through KoinComponent and resolved on first use inside doWork, not
     * at construction.
     */
    private val syncService by inject<PurchaseRepository>()
    private val profileRepository by inject<ApiRepository>()
    private val settingsStore by inject<DataRepository>()
    private val featureToggles by inject<FeatureToggleRepository>()

    override fun doWork(): WorkerResult {
        return try {
            AppLogger.log("sync profile data started")
            // The steps are chained with andThen, so each one starts only after the previous one
            // completes, and the toggle value is stored last.
            syncService.synchronizeUserProfile()
                .andThen(profileRepository.syncProfile())
                .andThen(
                    featureToggles
                        .observeToggle("featureToggleInAppPurchaseMarkets")
                        .flatMapCompletable { settingsStore.storeIsFwpMode(it) }
                )
                .subscribe()
            AppLogger.log("sync profile data finished")
            SuccessResult3()
        } catch (error: Throwable) {
            // Anything thrown while building or subscribing the chain is logged and turned into a
            // failure result instead of escaping the worker.
            AppLogger.error(error, "sync profile data failed")
            FailureResult()
        }
    }
}
