package com.evromex.android.presentation.notification

import a_plugin.AppLogger
import a_plugin.ContentIntentLambda
import a_plugin.FailureResult
import a_plugin.KoinComponent
import a_plugin.KoinContainer
import a_plugin.KoinDefaults
import a_plugin.MultiTaskCallable
import a_plugin.NotificationBuilder
import a_plugin.NotificationCategory
import a_plugin.NotificationCenterItem
import a_plugin.NotificationDismissUseCase
import a_plugin.NotificationHolder
import a_plugin.NotificationIntentProvider
import a_plugin.NotificationSettingsProvider
import a_plugin.NotificationSettingsStore
import a_plugin.RecommenderNotifier
import a_plugin.SingleFromCallable
import a_plugin.SuccessResult
import a_plugin.WorkerResult
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garrorio.evromex.R

class NotificationCenterNotificationWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams), KoinComponent {

    /**
     * The lookups are lazy, so a resolution error is raised inside doWork's try block.
     */
    private val storeLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<NotificationHolder>(NotificationHolder::class, null, null)
    }
    private val recipeRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<NotificationSettingsProvider>(NotificationSettingsProvider::class, null, null)
    }
    private val syncManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<NotificationDismissUseCase>(NotificationDismissUseCase::class, null, null)
    }
    private val notificationManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<RecommenderNotifier>(RecommenderNotifier::class, null, null)
    }

    override fun doWork(): WorkerResult {
        return try {
        // A failed cast throws ClassCastException, a RuntimeException, which doWork turns into
        // failure.
        val store = storeLazy.value.store as NotificationSettingsStore
        val enableComposeNotificationCenter =
            SingleFromCallable(MultiTaskCallable(store, 20)).blockingGet() as Boolean
        val notificationsFlowable = recipeRepositoryLazy.value.observeCampaignNotificationSettings()
        // Blocks the worker thread until the first settings list is emitted.
        val notifications = notificationsFlowable.blockingFirst()

        // With the feature flag off, every fetched item with an ID is dismissed and the run
        // reports failure.
        if (!enableComposeNotificationCenter) {
            val notificationsToDismiss = notifications.mapNotNull { it.messageId ?: it.id }
            syncManagerLazy.value.dismissNotifications(notificationsToDismiss)
                .blockingAwait()
            return FailureResult()
        }

        // An empty list counts as failure, not success.
        if (notifications.isEmpty()) return FailureResult()

        // Show only open notifications whose urgent flag is not false
        val openUrgentNCNotifications = notifications.filter {
            // A null isUrgent counts as urgent, so only an explicit false excludes an item.
            it.isOpen() && it.isUrgent != false
        }

        openUrgentNCNotifications.forEach { showNotification(it) }
        SuccessResult()
        } catch (e: RuntimeException) {
            AppLogger.e(e, "notification center notification worker failed")
            FailureResult()
        } catch (e: InterruptedException) {
            AppLogger.e(e, "notification center notification worker interrupted")
            FailureResult()
        }
    }

    override fun getKoin(): KoinContainer {
        return KoinDefaults.defaultKoin()
    }

    fun showNotification(notification: NotificationCenterItem) {
        // Prefers messageId over id. An item lacking an ID, title or description is skipped
        // without being posted or dismissed.
        val notificationId = notification.messageId ?: notification.id ?: return
        val title = notification.title ?: return
        val description = notification.description ?: return

        // The same hash is used as notification ID and as request code, so posting an item with
        // the same ID replaces the earlier notification and its content intent.
        val notificationHashCode = notificationId.hashCode()
        val notifier = notificationManagerLazy.value
        val payload = notification.payload
        val category = NotificationCategory.GENERAL
        val builder = NotificationBuilder(appContext, "Recommender")
        builder.notification.icon = R.drawable.ic_thermomix_tm7
        builder.color = appContext.getColor(R.color.contentAccent)
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title)
        builder.contentText = NotificationBuilder.limitCharSequenceLength(description)
        // Default priority
        builder.priority = 0
        // Auto-cancel when tapped
        builder.setFlag(16, true)
        val requestCode = notificationId.hashCode()
        val intentExtras = ContentIntentLambda(20, notificationId, title, description, payload)
        builder.contentIntent = NotificationIntentProvider.createContentIntent(
            appContext,
            requestCode,
            notificationId,
            null,
            intentExtras,
            8
        )
        val builtNotification = builder.build()
        notifier.notify(notificationHashCode, builtNotification)

        // Blocks until the dismiss completes. If it throws, the notification is already posted,
        // but doWork still returns failure.
        syncManagerLazy.value.dismissNotifications(listOf(notificationId)).blockingAwait()
    }
}
