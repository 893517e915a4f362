/*
 * Runs a background sync as a WorkManager worker that blocks its thread until three steps finish
 * in order: the purchase repository's `execute`, then the profile sync, then reading a feature
 * toggle and storing its boolean through the settings repository. Each step starts only after the
 * previous one completes, and any error stops the rest. Any throwable is logged and reported as a
 * failure result, not a retry.
 */
package com.evromex.android.profile.presentation.sync

import a_plugin.ApiRepository
import a_plugin.AppLogger
import a_plugin.FeatureToggleStore
import a_plugin.FeatureToggleRepository
import org.koin.core.component.KoinComponent
import a_plugin.PurchaseRepository
import a_plugin.ProfileSettingsRepository
import org.koin.core.component.inject

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class ProfileSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    /**
     * Resolved lazily through Koin, so the first access inside `doWork` is where a missing binding
     * would throw, and that throw is caught below.
     */
    private val syncService by inject<PurchaseRepository>()
    private val profileRepository by inject<ApiRepository>()
    private val settingsStore by inject<ProfileSettingsRepository>()
    private val featureToggles by inject<FeatureToggleRepository>()

    override fun doWork(): Result {
        return try {
            AppLogger.info("sync profile data started")
            // The chained steps are created while the chain is built, but each is subscribed only
            // after the one before it completes; `blockingAwait` rethrows the first error.
            syncService.execute()
                .andThen(profileRepository.syncProfile())
                .andThen(
                    FeatureToggleStore(featureToggles)
                        .isFeatureEnabled("featureToggleInAppPurchaseMarkets")
                        .flatMapCompletable { settingsStore.storeIsFwpMode(it) }
                )
                .blockingAwait()
            AppLogger.info("sync profile data finished")
            Result.success()
        } catch (error: Throwable) {
            // Anything thrown while building or running the chain is logged and turned into a
            // failure result instead of escaping the worker.
            AppLogger.error("sync profile data failed", throwable = error)
            Result.failure()
        }
    }
}
