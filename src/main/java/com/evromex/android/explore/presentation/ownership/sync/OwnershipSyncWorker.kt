/*
 * Runs an ownership sync as a WorkManager job: it takes the repository's sync result, builds
 * subscription and owned-recipe pipelines requested with refresh set, joins them onto that result
 * and logs start and finish. The services come from Koin through lazy `inject()`, so they are
 * resolved only on first use inside `doWork`.
 */
package com.evromex.android.explore.presentation.ownership.sync

import a_plugin.AppLogger
import a_plugin.LoadSubscriptionUseCase
import a_plugin.LoggingConsumer
import a_plugin.OwnershipUseCase
import a_plugin.PurchaseRepository
import a_plugin.ap1
import a_plugin.jo1
import a_plugin.kn1
import a_plugin.pub
import a_plugin.yb5

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class OwnershipSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams), KoinComponent {

    private val ownershipService: PurchaseRepository by inject()
    private val cookbookService: OwnershipUseCase by inject()
    private val userService: LoadSubscriptionUseCase by inject()

    override fun doWork(): Result {
        // Any Throwable, including a failed lazy Koin lookup, is logged and mapped to
        // `Result.failure()`, so WorkManager will not retry this run.
        return try {
            AppLogger.d("sync ownership started")
            val ownership = ownershipService.sync()
            // Each source is tagged with its own LoggingConsumer value.
            val subscriptions = ap1(
                jo1(pub(userService.loadOwnership(true), LoggingConsumer.OWNERSHIP_SUBSCRIPTIONS_SYNC)),
                yb5.m
            )

            val recipes = ap1(
                jo1(pub(cookbookService.observeOwnership(refresh = true), LoggingConsumer.OWNED_RECIPES_SYNC)),
                yb5.m
            )

            // Success is reported only if this chain returns without throwing.
            ownership
                .c(kn1.l(subscriptions, recipes))
                .f()
            AppLogger.d("sync ownership finished")
            Result.success()
        } catch (error: Throwable) {
            AppLogger.e(error, "sync ownership failed")
            Result.failure()
        }
    }
}
