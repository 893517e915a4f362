/*
 * Runs a WorkManager background job that first runs the purchase repository's `execute`, then
 * syncs every pending shopping-list change, blocking the worker thread until both finish.
 * Dependencies are resolved lazily from the global Koin container, so Koin must already be started
 * when `doWork` runs. Any thrown error is logged and reported as failure, never as retry.
 */
package com.evromex.android.shoppinglist.presentation.sync

import a_plugin.AppLogger
import org.koin.core.component.KoinComponent
import a_plugin.PurchaseRepository
import a_plugin.ShoppingListStore

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class ShoppingListSyncWorker(context: Context, workerPrams: WorkerParameters) : Worker(context, workerPrams), KoinComponent {

    /**
     * Resolved on first use inside `doWork`, not when the worker is constructed.
     */
    private val syncUseCase by lazy { getKoin().get<PurchaseRepository>() }
    private val shoppingListStore by lazy { getKoin().get<ShoppingListStore>() }

    override fun doWork(): Result {
        return try {
            AppLogger.debug("sync shopping list started")

            // The store sync starts only after `execute` completes; an error from either step
            // surfaces here as a thrown exception.
            syncUseCase.execute().andThen(shoppingListStore.syncAllPendingChanges()).blockingAwait()

            AppLogger.debug("sync shopping list finished")
            Result.success()
        } catch (ex: InterruptedException) {
            AppLogger.error("shopping list sync interrupted", throwable = ex)
            Result.failure()
        } catch (t: Throwable) {
            AppLogger.error("sync shopping list failed", throwable = t)
            Result.failure()
        }
    }

    // Container used to resolve the lazily injected dependencies above
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
