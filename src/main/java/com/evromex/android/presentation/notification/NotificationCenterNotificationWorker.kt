package com.evromex.android.presentation.notification

import a_plugin.AppLogger
import a_plugin.ContentIntentLambda
import org.koin.core.component.KoinComponent
import org.koin.core.Koin
import a_plugin.defaultServiceContainer
import a_plugin.NotificationCategory
import a_plugin.NotificationCenterItem
import a_plugin.NotificationDismissUseCase
import a_plugin.NotificationHolder
import a_plugin.NotificationIntentProvider
import a_plugin.NotificationSettingsProvider
import a_plugin.RecommenderNotifier
import androidx.work.ListenableWorker
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garrorio.evromex.R
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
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

    override fun doWork(): ListenableWorker.Result {
        return try {
        val store = storeLazy.value.notificationRepository
        val enableComposeNotificationCenter =
            store.isChannelEnabled(NotificationCategory.GENERAL).blockingGet()
        val notificationsFlowable = recipeRepositoryLazy.value.observeCampaignNotificationSettings()
        // Blocks the worker thread until the first settings list is emitted.
        val notifications = notificationsFlowable.blockingFirst()

        // With notifications off, every fetched item with an ID is dismissed and the run
        // reports failure.
        if (!enableComposeNotificationCenter) {
            val notificationsToDismiss = notifications.mapNotNull { it.localId ?: it.id }
            syncManagerLazy.value.dismissNotifications(notificationsToDismiss)
                .blockingAwait()
            return ListenableWorker.Result.Failure()
        }

        // An empty list counts as failure, not success.
        if (notifications.isEmpty()) return ListenableWorker.Result.Failure()

        // Show only unread notifications
        val openUrgentNCNotifications = notifications.filter {
            it.isUnread()
        }

        openUrgentNCNotifications.forEach { showNotification(it) }
        ListenableWorker.Result.Success()
        } catch (e: RuntimeException) {
            AppLogger.error("notification center notification worker failed", throwable = e)
            ListenableWorker.Result.Failure()
        } catch (e: InterruptedException) {
            AppLogger.error("notification center notification worker interrupted", throwable = e)
            ListenableWorker.Result.Failure()
        }
    }

    override fun getKoin(): Koin {
        return defaultServiceContainer()
    }

    fun showNotification(notification: NotificationCenterItem) {
        // Prefers localId over id. An item lacking an ID, title or description is skipped
        // without being posted or dismissed.
        val notificationId = notification.localId ?: notification.id ?: return
        val title = notification.title ?: return
        val description = notification.message ?: return

        // The same hash is used as notification ID and as request code, so posting an item with
        // the same ID replaces the earlier notification and its content intent.
        val notificationHashCode = notificationId.hashCode()
        val notifier = notificationManagerLazy.value
        val payload = notification.link
        val category = NotificationCategory.GENERAL
        val builder = NotificationCompat.Builder(appContext, "Recommender")
        builder.setSmallIcon(R.drawable.ic_thermomix_tm7)
        builder.setColor(appContext.getColor(R.color.contentAccent))
        builder.setContentTitle(title)
        builder.setContentText(description)
        // Default priority
        builder.setPriority(0)
        // Auto-cancel when tapped
        builder.setAutoCancel(true)
        val requestCode = notificationId.hashCode()
        val intentExtras = ContentIntentLambda(payload)
        builder.setContentIntent(NotificationIntentProvider.createContentIntent(
            appContext,
            requestCode,
            intentExtras
        ))
        val builtNotification = builder.build()
        notifier.postNotification(notificationHashCode, builtNotification)

        // Blocks until the dismiss completes. If it throws, the notification is already posted,
        // but doWork still returns failure.
        syncManagerLazy.value.dismissNotifications(listOf(notificationId)).blockingAwait()
    }
}
