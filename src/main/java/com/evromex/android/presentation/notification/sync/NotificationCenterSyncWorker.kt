/*
 * Runs a background sync, then updates system notifications to match the notification store, then
 * enqueues the next notification worker. The sync completable is chained with andThen to a step
 * that cancels notifications for deleted items and a step that creates notifications for added
 * items, and blockingAwait waits for the whole chain. The next run is delayed by five minutes
 * unless a debug override supplies another delay. A RuntimeException from the chain skips
 * rescheduling and goes to onSyncFailed. Dependencies are Koin lazy injections, resolved on first
 * use inside doWork.
 */
package com.evromex.android.presentation.notification.sync

import a_plugin.AppLogger
import a_plugin.GetDebugNotificationDelayUseCase
import a_plugin.NotificationCenterItemsHolder
import a_plugin.NotificationCenterRepositoryHolder
import a_plugin.NotificationCenterItem
import a_plugin.PurchaseRepository
import a_plugin.RecommenderNotifier
import a_plugin.enqueueWorker
import com.evromex.android.presentation.notification.NotificationCenterNotificationWorker
import android.content.Context
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Runs the store sync, then two follow-up steps. Each follow-up logs and swallows its own error,
 * so one failing step never stops the later ones or the rescheduling.
 */
class NotificationCenterSyncWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    /**
     * Worker.doWork runs on a WorkManager background thread, so the blocking Rx calls here do not
     * block the UI thread.
     */
    override fun doWork(): Result {
        return try {
            AppLogger.info("sync notification center started")

            // A var because the debug override may replace the default of 300000 ms.
            var syncInterval = SYNC_INTERVAL_MILLIS
            // If the sync itself errors, neither andThen step is subscribed and blockingAwait
            // throws into the outer catch.
            syncRepository.execute()
                .andThen(
                    // Cancel system notifications of items deleted from the store
                    preferencesLazy.notificationCenterRepository
                        .observeDeletedItems()
                        .doOnSuccess { deletedItems ->
                            cancelDeletedNotifications(this, deletedItems)
                        }
                        .ignoreElement()
                        .doOnError { error -> AppLogger.error("Deleting notifications failed", throwable = error) }
                        .onErrorComplete()
                )
                .andThen(
                    // Create system notifications for items in the store
                    itemsRepository.notificationCenterRepository
                        .observeAddedItems()
                        .doOnSuccess { addedItems ->
                            notificationManager.createNotification(addedItems)
                        }
                        .ignoreElement()
                        .doOnError { error -> AppLogger.error("Creating notifications failed", throwable = error) }
                        .onErrorComplete()
                )
                .blockingAwait()

            // Debug override of the delay, null if not set
            try {
                // Wrapped in its own try so that a failed read keeps the default interval instead
                // of failing the whole work.
                val overrideDuration = debugSettings.getDebugNotificationDelay().blockingGet()

                if (overrideDuration != null) {
                    // For example, an override of 30 seconds becomes 30000 ms.
                    syncInterval = overrideDuration.toMillis()
                }
            } catch (e: Exception) {
                AppLogger.error("Failed to read debug notification delay override", throwable = e)
            }

            // Logs the delay actually passed to enqueueWorker, which is the override if one was
            // read.
            AppLogger.info("Next Push scheduled in $syncInterval Milliseconds")

            // Schedule the next worker using the dynamic interval
            context.enqueueWorker(
                NotificationCenterNotificationWorker::class.java,
                "notification center notification worker",
                syncInterval,
                null
            )

            AppLogger.info("sync notification center finished")
            // Success is reported even when a notification step failed, because those errors were
            // completed away.
            Result.success()
        } catch (runtimeException: RuntimeException) {
            // Only RuntimeException is caught here, and it comes from the sync chain because the
            // debug read handles its own exceptions.
            onSyncFailed(runtimeException)
        }
    }

    /**
     * Cancels every job with this tag and returns failure, so the chain stops until something
     * enqueues it again.
     */
    private fun onSyncFailed(runtimeException: RuntimeException): Result {
        AppLogger.error(
            "Notification center sync failed. Canceling workers with tag notification center worker tag",
            throwable = runtimeException
        )
        WorkManager.getInstance(context)
            .cancelAllWorkByTag("notification center worker tag")
        return Result.failure()
    }

    /**
     * The worker is passed explicitly from the lambda to reach its injected notificationManager.
     */
    private fun cancelDeletedNotifications(
        worker: NotificationCenterSyncWorker,
        deletedItems: List<NotificationCenterItem>
    ) {
        // localId is preferred over id, so an item with localId 7 and id 42 cancels notification
        // 7. Items with both null are skipped without logging.
        deletedItems.forEach { item ->
            val notificationId = item.localId ?: item.id

            if (notificationId != null) {
                worker
                    .notificationManager
                    .cancelNotification(notificationId)

                AppLogger.info("Cancelled system notification for deleted item: $notificationId")
            }
        }
    }

    /**
     * The named qualifier selects this specific PurchaseRepository binding from Koin.
     */
    private val syncRepository: PurchaseRepository by inject(named("notification center sync"))
    private val preferencesLazy: NotificationCenterRepositoryHolder by inject()
    private val itemsRepository: NotificationCenterItemsHolder by inject()
    private val debugSettings: GetDebugNotificationDelayUseCase by inject()
    private val notificationManager: RecommenderNotifier by inject()

    companion object {
        private val SYNC_INTERVAL_MILLIS: Long = TimeUnit.MINUTES.toMillis(5)
    }
}
