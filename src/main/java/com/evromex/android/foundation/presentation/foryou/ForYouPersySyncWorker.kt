/*
 * Background work job that refreshes purchases and then the for-you recommendations, one after the
 * other on the worker's thread. Both dependencies are resolved from Koin on first use. A throwable
 * from either step is logged and turned into a failed result, so the recommendations are not
 * fetched when the purchase step fails.
 */
package com.evromex.android.foundation.presentation.foryou

import a_plugin.AppLogger
import a_plugin.ForYouRecommendationHolder
import a_plugin.PurchaseRepository
import a_plugin.getEvromexWorkerForegroundInfo

import android.content.Context

import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ForYouPersySyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {
    private val purchaseRepository by inject<PurchaseRepository>()
    private val recommendationHolder by inject<ForYouRecommendationHolder>()

    override fun doWork(): Result {
        return try {
            AppLogger.info("sync persy started")
            // blockingAwait holds this worker thread until the completable ends and rethrows its
            // error, which is how failures reach the catch below.
            purchaseRepository.execute().blockingAwait()
            recommendationHolder.forYouRecommendationRepository.getForYouRecommendations().blockingAwait()
            AppLogger.info("sync persy successful")
            Result.success()
        } catch (e: Throwable) {
            AppLogger.error("sync persy failed", throwable = e)
            Result.failure()
        }
    }

    override fun getForegroundInfo(): ForegroundInfo {
        return getEvromexWorkerForegroundInfo()
    }
}
