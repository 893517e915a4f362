/*
 * Handles incoming Firebase Cloud Messaging pushes for remote monitoring and new registration
 * tokens. For each message, onMessageReceived checks that remote monitoring is enabled and parses
 * the payload into monitoring info and a cooking activity. It then has createWorkerConfig decide
 * which WorkManager jobs to cancel or start, enqueues those jobs keyed by cooking activity id, and
 * finally shows or cancels the notification. A message sent at high priority but delivered at
 * normal priority is reported with the device's notification status. A new token is stored, then
 * enableRemoteMonitoring runs; the WorkManager instance is assigned in onCreate and must exist
 * before any message is handled.
 */
package com.evromex.android.remotemonitoring

import a_plugin.AnalyticsTrackerHolder
import a_plugin.RemoteMonitoringLog
import a_plugin.KeyValueRepository
import a_plugin.MonitoringSyncer
import a_plugin.CookingActivity
import a_plugin.CookingActivityMapper
import a_plugin.CookingActivityState
import a_plugin.CookingNotificationMapper
import a_plugin.CookingNotifier
import a_plugin.EnableRemoteMonitoringUseCase
import androidx.work.ExistingWorkPolicy
import a_plugin.HomeMessageFactory
import a_plugin.NotificationManagerProvider
import a_plugin.NotificationStatus
import com.google.firebase.messaging.RemoteMessage
import a_plugin.RemoteMonitoringInfo
import a_plugin.RemoteMonitoringInfoMapper
import a_plugin.TokenStore
import androidx.work.WorkManager
import a_plugin.hasPermission
import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.remotemonitoring.model.CookingActivityDto
import com.evromex.android.remotemonitoring.model.RemoteMonitoringInfoDto
import com.google.firebase.messaging.FirebaseMessagingService
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.android.ext.android.inject
import android.Manifest
import android.os.Build
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import java.util.Date
import java.util.concurrent.TimeUnit

class PushNotificationService : FirebaseMessagingService() {
    companion object {
        // Original delivery priority of a message, as derived from its bundle
        private const val DELIVERY_PRIORITY_UNKNOWN = 0
        /**
         * These values line up with RemoteMessage's priority constants, so they can be compared
         * with message.priority directly.
         */
        private const val DELIVERY_PRIORITY_HIGH = 1
        private const val DELIVERY_PRIORITY_NORMAL = 2

        /**
         * Decides from the current time and the parsed info which workers to cancel or start, and
         * each start flag is the negation of its cancel flag. The stale worker starts only when a
         * stale date exists, any dismissal date is later than it, the two dates are not both
         * before now, and the state is not ACKNOWLEDGED. The dismissal worker starts only when a
         * dismissal date exists and the state is not ACKNOWLEDGED.
         */
        internal fun createWorkerConfig(
            now: Date,
            remoteMonitoringInfo: RemoteMonitoringInfo
        ): WorkerConfig {
            val cookingActivityState = remoteMonitoringInfo.state
            val notificationDate = remoteMonitoringInfo.dismissalTimestamp
            val staleDate = remoteMonitoringInfo.staleTimestamp
            /*
            Stale State-related logic
             */
            val isAfterStaleState = notificationDate?.let { staleDate?.let { notificationDate <= staleDate } } ?: false
            // True only when both dates exist and both are earlier than now; this cancels the
            // stale worker even when dismissal comes after the stale date.
            val isOutdatedDismissal =
                notificationDate?.let { staleDate?.let { notificationDate < now && staleDate < now } } ?: false
            // Example: now 100, stale 150, dismissal 200, state not ACKNOWLEDGED. Both helpers are
            // false, the negated conjunction is false, so the stale worker is started rather than
            // cancelled.
            val shouldCancelStaleWorker = !(staleDate != null
                    && !isAfterStaleState
                    && !isOutdatedDismissal
                    && cookingActivityState != CookingActivityState.ACKNOWLEDGED
                    )
            val shouldStartStaleWorker = !shouldCancelStaleWorker
            /*
            Dismissal-related logic
             */
            val crossedLatestDismissal = if (notificationDate != null) now.time < notificationDate.time else true
            val shouldCancelDismissalWorker =
                !(notificationDate != null && cookingActivityState != CookingActivityState.ACKNOWLEDGED)
            val shouldStartDismissalWorker = !shouldCancelDismissalWorker
            return WorkerConfig(
                shouldCancelStaleStateWorker = shouldCancelStaleWorker,
                shouldStartStaleStateWorker = shouldStartStaleWorker,
                shouldCancelDismissalWorker = shouldCancelDismissalWorker,
                shouldStartDismissalWorker = shouldStartDismissalWorker,
                shouldStartCookingActivityUpdateWorker = crossedLatestDismissal
            )
        }
    }

    /**
     * Flags read by the three scheduling helpers. As built by createWorkerConfig, the cancel and
     * start flags for one worker are opposite, and a start also needs its date to be non-null at
     * the call site.
     */
    internal data class WorkerConfig(
        val shouldCancelStaleStateWorker: Boolean,
        val shouldStartStaleStateWorker: Boolean,
        val shouldCancelDismissalWorker: Boolean,
        val shouldStartDismissalWorker: Boolean,
        val shouldStartCookingActivityUpdateWorker: Boolean,
    )

    private val disposables = CompositeDisposable()

    private val workScheduler: CookingNotifier by inject()
    private val remoteMonitoringInfoParser: CookingNotificationMapper by inject()
    private val cookingActivityParser: HomeMessageFactory by inject()
    private val userSessionProvider: EnableRemoteMonitoringUseCase by inject()
    private val cookingActivityMapper: CookingActivityMapper by inject()
    private val remoteMonitoringDtoMapper: RemoteMonitoringInfoMapper by inject()
    private val featureFlagsProvider: KeyValueRepository by inject()
    private val tokenStore: TokenStore by inject()
    /**
     * Assigned in onCreate from this service's context; every scheduling helper reads it, so no
     * message handling may happen before that.
     */
    private lateinit var workManager: WorkManager
    private val moshi: Moshi by inject()
    private val crashReporter: AnalyticsTrackerHolder by inject()
    private val notificationManagerProvider: NotificationManagerProvider by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        try {
            val currentTimeMs = Date()
            // The bundle's original priority is preferred, and the current delivery priority is
            // only the fallback when it is absent; any other string maps to unknown.
            val originalPriority = message.toIntent().getStringExtra("google.original_priority")
            val deliveryPriority = when (originalPriority ?: message.toIntent().getStringExtra("google.priority")) {
                "high" -> DELIVERY_PRIORITY_HIGH
                "normal" -> DELIVERY_PRIORITY_NORMAL
                else -> DELIVERY_PRIORITY_UNKNOWN
            }
            // True only for a message sent as high but delivered as normal; e.g. original "high"
            // with message.priority 2 triggers a report, while original "normal" never does.
            val wasDeprioritized = deliveryPriority == DELIVERY_PRIORITY_HIGH &&
                    message.priority == DELIVERY_PRIORITY_NORMAL
            RemoteMonitoringLog.tree.debug(
                "onMessageReceived, message=%s\ndata:\n%s\n" +
                        "currentTimeMs: %d\npriority: %d\noriginalPriority: %d\nwasDeprioritized: %b",
                *arrayOf(
                    message, message.data, currentTimeMs.time, message.priority,
                    deliveryPriority, wasDeprioritized
                )
            )
            // Reporting does not stop handling; the message is still processed below.
            if (wasDeprioritized) {
                reportDeprioritizedMessage()
            }

            // Whether remote monitoring is on, as the app's sync and the user's setting last stored it.
            val isRemoteMonitoringEnabled =
                featureFlagsProvider.getValue(MonitoringSyncer.KEY_ENABLED, "false").toBoolean()
            // Any stored value other than "true" (ignoring case), including the "false" default,
            // ends handling here, after the priority report and before parsing.
            if (!isRemoteMonitoringEnabled) {
                return
            }

            val remoteMonitoringInfo =
                remoteMonitoringInfoParser.toNotification(message.data, currentTimeMs)
            // Both parsers run before either result is checked; a null from either ends handling
            // without scheduling or notifying.
            val cookingActivity = cookingActivityParser.create(message.data, currentTimeMs)
            if (remoteMonitoringInfo == null) {
                return
            }
            val staleDate = remoteMonitoringInfo.staleTimestamp
            if (cookingActivity == null) {
                return
            }
            // True when there is no stale date or it has not yet passed; e.g. stale 150 at now 200
            // gives false, so a non-acknowledged message posts no notification.
            val crossedLatestCookingActivity = staleDate?.let { staleDate >= currentTimeMs } ?: true
            val workerConfig = createWorkerConfig(currentTimeMs, remoteMonitoringInfo)
            RemoteMonitoringLog.tree.debug("onMessageReceived, workerConfig=$workerConfig")

            // The update worker is enqueued first, then the stale and dismissal workers, all
            // before the notification is shown or cancelled; an exception in any step skips the
            // later ones.
            enqueueCookingActivityUpdate(
                workerConfig,
                cookingActivity,
                staleDate,
                remoteMonitoringInfo.dismissalTimestamp
            )
            scheduleStaleStateWorker(workerConfig, remoteMonitoringInfo, cookingActivity)
            scheduleDismissalWorker(workerConfig, remoteMonitoringInfo)

            val isAcknowledged = remoteMonitoringInfo.state == CookingActivityState.ACKNOWLEDGED
            if (isAcknowledged) {
                // An acknowledged message removes the notification posted with no tag under the
                // info's id, and no new one is shown.
                workScheduler.notificationManagerProvider.notificationManager
                    .cancel(null, remoteMonitoringInfo.id)
            } else if (crossedLatestCookingActivity) {
                workScheduler.showNotification(remoteMonitoringInfo)
            }
        } catch (e: Exception) {
            // Only Exception subclasses reach here and are logged and recorded without rethrowing;
            // the AssertionError thrown by the JSON checks in the helpers is an Error and is not
            // caught.
            RemoteMonitoringLog.tree.error(e, "Could not handle incoming message.")
            crashReporter.recordException(
                "fcm_message_handling",
                e
            )
        }
    }

    /**
     * The token is saved first, and enableRemoteMonitoring starts only after saving completes; an
     * error in either step ends the chain in the onError log.
     */
    override fun onNewToken(token: String) {
        RemoteMonitoringLog.tree.debug("onNewToken")
        // The result is not used and errors are logged. The subscription lives in disposables,
        // which is cleared in onDestroy.
        disposables.add(
            tokenStore.saveToken(token).andThen(userSessionProvider.enableRemoteMonitoring()).applySchedulersCompletable().subscribeBy(
                onError = { RemoteMonitoringLog.tree.error(Exception(it), "Could not save new token.") },
                onComplete = {})
        )
    }

    /**
     * Work is unique per cooking activity id with REPLACE, so a newer message for the same
     * activity supersedes work still pending. Input carries the activity as JSON plus the stale
     * and dismissal dates as epoch milliseconds, null when absent.
     */
    private fun enqueueCookingActivityUpdate(
        workerConfig: WorkerConfig,
        cookingActivity: CookingActivity,
        staleDate: Date?,
        dismissalDate: Date?
    ) {
        if (workerConfig.shouldStartCookingActivityUpdateWorker) {
            val cookingActivityWorker = OneTimeWorkRequestBuilder<RemoteMonitoringCookingActivityWorker>()
                .setInputData(
                    workDataOf(
                        "cooking activity" to (cookingActivity.let {
                            cookingActivityMapper.toCookingActivityDto(cookingActivity)
                        }.let {
                            // A blank JSON result throws AssertionError before anything is
                            // enqueued.
                            moshi.adapter(CookingActivityDto::class.java).toJson(it)
                        }.takeIf { it.isNotBlank() }
                            ?: throw AssertionError("Resulting JSON String was null or blank")),
                        "stale date" to staleDate?.time,
                        "dismissal date" to dismissalDate?.time
                    )
                )
                .build()
            workManager.enqueueUniqueWork(
                "rmi-cooking-activity-${cookingActivity.id}",
                ExistingWorkPolicy.REPLACE,
                cookingActivityWorker
            )
        }
    }

    /**
     * Cancels currently enqueued dismissal jobs if the worker config asks for it.
     *
     * Schedules a delayed job to remove a notification automatically.
     */
    private fun scheduleDismissalWorker(
        workerConfig: WorkerConfig,
        remoteMonitoringInfo: RemoteMonitoringInfo,
    ) {
        val dismissalDate = remoteMonitoringInfo.dismissalTimestamp
        // Cancelling and starting both use a unique name keyed by the cooking activity id rather
        // than the info's id, so only that activity's dismissal job is touched.
        val tagId = remoteMonitoringInfo.cookingActivityId

        if (workerConfig.shouldCancelDismissalWorker) {
            workManager.cancelUniqueWork(RemoteMonitoringDismissalWorker.dismissalWorkName(tagId))
        }
        // The delay counts from System.currentTimeMillis at scheduling, not from the receipt time
        // passed to createWorkerConfig; e.g. a dismissal date 60000 ms ahead gives a delay of
        // about one minute.
        if (workerConfig.shouldStartDismissalWorker && dismissalDate != null) {
            val dismissalWorker = OneTimeWorkRequestBuilder<RemoteMonitoringDismissalWorker>()
                .setInputData(
                    workDataOf(
                        "rmi info" to (remoteMonitoringInfo.let {
                            remoteMonitoringDtoMapper.toDto(remoteMonitoringInfo)
                        }.let { moshi.adapter(RemoteMonitoringInfoDto::class.java).toJson(it) }
                            .takeIf { it.isNotBlank() }
                            ?: throw AssertionError("Resulting JSON String was null or blank")),
                    )
                )
                .setInitialDelay(
                    dismissalDate.time - System.currentTimeMillis(),
                    TimeUnit.MILLISECONDS
                )
                .build()
            workManager.enqueueUniqueWork(
                RemoteMonitoringDismissalWorker.dismissalWorkName(tagId),
                ExistingWorkPolicy.REPLACE,
                dismissalWorker
            )
        }
    }

    /**
     * Cancels currently enqueued stale state jobs if the worker config asks for it.
     *
     * Schedules a delayed job that runs upon the stale date.
     */
    private fun scheduleStaleStateWorker(
        workerConfig: WorkerConfig,
        remoteMonitoringInfo: RemoteMonitoringInfo,
        cookingActivity: CookingActivity,
    ) {
        val staleDate = remoteMonitoringInfo.staleTimestamp
        // Like the dismissal job, the stale job is named by cooking activity id, so cancel and
        // REPLACE act on the same pending work.
        val tagId = remoteMonitoringInfo.cookingActivityId
        if (workerConfig.shouldCancelStaleStateWorker) {
            workManager.cancelUniqueWork(RemoteMonitoringStaleStateWorker.staleStateWorkName(tagId))
        }
        // Unlike the dismissal job, this one carries both the info and the cooking activity as
        // JSON, delayed until the stale date as measured by the current clock.
        if (workerConfig.shouldStartStaleStateWorker && staleDate != null) {
            val staleStateWorker = OneTimeWorkRequestBuilder<RemoteMonitoringStaleStateWorker>()
                .setInputData(
                    workDataOf(
                        "rmi info" to (remoteMonitoringInfo.let {
                            remoteMonitoringDtoMapper.toDto(remoteMonitoringInfo)
                        }.let { moshi.adapter(RemoteMonitoringInfoDto::class.java).toJson(it) }
                            .takeIf { it.isNotBlank() }
                            ?: throw AssertionError("Resulting JSON String was null or blank")),
                        "cooking activity" to (cookingActivity.let {
                            cookingActivityMapper.toCookingActivityDto(cookingActivity)
                        }.let { moshi.adapter(CookingActivityDto::class.java).toJson(it) }
                            .takeIf { it.isNotBlank() }
                            ?: throw AssertionError("Resulting JSON String was null or blank"))
                    )
                )
                .setInitialDelay(
                    staleDate.time - System.currentTimeMillis(),
                    TimeUnit.MILLISECONDS
                )
                .build()
            workManager.enqueueUniqueWork(
                RemoteMonitoringStaleStateWorker.staleStateWorkName(tagId),
                ExistingWorkPolicy.REPLACE,
                staleStateWorker
            )
        }
    }

    /**
     * Builds a notification status snapshot and records it as an exception that is never thrown,
     * so handling of the message continues.
     */
    private fun reportDeprioritizedMessage() {
        val notificationManager = notificationManagerProvider.notificationManager
        val notificationsEnabled = notificationManager.areNotificationsEnabled()
        val postPermissionGranted =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    hasPermission(Manifest.permission.POST_NOTIFICATIONS)
        val channelInfo = notificationManager.getNotificationChannel("FOREGROUND_CHANNEL_ID")
        val importance = channelInfo?.importance
        // The channel counts as enabled only when app notifications are on and its importance is
        // neither NONE nor UNSPECIFIED; a missing channel yields null importance, which falls to
        // the else branch and counts as enabled.
        val channelEnabled = notificationsEnabled && when (importance) {
            android.app.NotificationManager.IMPORTANCE_NONE -> false
            android.app.NotificationManager.IMPORTANCE_UNSPECIFIED -> false
            else -> true
        }
        val notificationStatus = NotificationStatus(
            notificationsEnabled = notificationsEnabled,
            postPermissionGranted = postPermissionGranted,
            channelEnabled = channelEnabled
        )
        val exception = Exception(
            notificationStatus.let {
                "FCM message was deprioritized. Notifications enabled: ${it.notificationsEnabled}. " +
                        "Notification channel enabled: ${it.channelEnabled}. " +
                        "Permission POST_NOTIFICATIONS granted: ${it.postPermissionGranted}."
            }
        )
        // The same exception is both logged as a warning and sent under the "fcm_message_handling"
        // key used for handling failures.
        RemoteMonitoringLog.tree.warn(exception)
        crashReporter.recordException(
            "fcm_message_handling",
            exception
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before any message is handled, since the scheduling helpers use this instance.
        workManager = WorkManager.getInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RemoteMonitoringLog.tree.debug("onDestroy, clearing disposables")
        // clear disposes the pending subscriptions but leaves the container usable, so their
        // completion and error callbacks no longer run.
        disposables.clear()
    }
}
