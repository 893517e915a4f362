/*
 * Runs the customer recipes sync as a blocking WorkManager job. The purchase repository's execute
 * must complete before the recipes repository's sync(true) runs, and each item that sync emits is
 * passed to syncRecipe. Any thrown error is logged and turned into a failure result.
 */
package com.evromex.android.customerrecipes.presentation.sync

import a_plugin.AppLogger
import a_plugin.CustomerRecipesRepository
import a_plugin.PurchaseRepository
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomerRecipesSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {

    private val syncUseCase: PurchaseRepository by inject()
    private val syncSettings: CustomerRecipesRepository by inject()

    override fun doWork(): Result {
        return try {
            AppLogger.info("sync customer recipes started")
            // Runs the whole sync synchronously on the worker thread
            syncUseCase
                .execute()
                .andThen(syncSettings.sync(true))
                .flatMapSingle { syncSettings.syncRecipe(it) }
                .toList()
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .blockingAwait()
            AppLogger.info("sync customer recipes finished")
            Result.success()
        } catch (e: Throwable) {
            AppLogger.error("customer recipes sync failed", throwable = e)
            Result.failure()
        }
    }
}
