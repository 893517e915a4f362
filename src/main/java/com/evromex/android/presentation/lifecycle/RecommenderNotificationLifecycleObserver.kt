/*
 * Schedules recommender notifications as WorkManager jobs. After token validation it loads three
 * settings together, then either enqueues one delayed RecommenderNotificationWorker per repeat or
 * cancels the existing work. This runs on each onStart and on demand through scheduleAsync, while
 * cancel removes the work. Every enqueue uses the same unique work name with REPLACE, so a new
 * schedule replaces the one queued before. The Rx chain is kept in a CompositeDisposable that
 * onStop clears.
 */
package com.evromex.android.presentation.lifecycle

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import a_plugin.Cancelable
import com.evromex.android.presentation.notification.RecommenderNotificationWorker
import a_plugin.calendar
import a_plugin.plusDays
import io.reactivex.rxjava3.disposables.CompositeDisposable
import a_plugin.RemoteMonitoringLog
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import a_plugin.CheckRecommenderPushesFeatureEnabledUseCase
import a_plugin.LoadDaysToNextPushRecommendationUseCase
import a_plugin.LoadRepeatPushRecommendationUseCase
import a_plugin.pushDelayInDays
import io.reactivex.rxjava3.kotlin.subscribeBy
import a_plugin.ValidateTokenUseCase
import a_plugin.validate

class RecommenderNotificationLifecycleObserver(
    private val context: Context,
    private val checkRecommenderPushesFeatureEnabledUseCase: CheckRecommenderPushesFeatureEnabledUseCase,
    private val loadDaysToNextPushRecommendationUseCase: LoadDaysToNextPushRecommendationUseCase,
    private val loadRepeatPushRecommendationUseCase: LoadRepeatPushRecommendationUseCase,
    private val validateTokenUseCase: ValidateTokenUseCase
) : DefaultLifecycleObserver, Cancelable {

    private val disposables = CompositeDisposable()

    /**
     * Completes once scheduleNotifications returns, which is when the chain is subscribed; the
     * chain's outcome is only logged in subscribeBy and never reaches this Completable.
     */
    fun scheduleAsync(): Completable {
        return Completable.fromCallable(::scheduleNotifications)
    }

    override fun cancel(): Completable {
        // If cancelWorker throws, fromCallable emits that exception as the Completable's error.
        return Completable.fromCallable(::cancelWorker)
    }

    override fun onStart(owner: LifecycleOwner) {
        scheduleNotifications()
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    private fun scheduleNotifications() {
        // Settings load only after validation completes; an error at any step is only logged, so
        // previously enqueued work stays as it was.
        val sequence = validateTokenUseCase.validate()
            .andThen(combinedSettings())
            .applySchedulers()
            .subscribeBy(
                onSuccess = {
                    if (it.recommenderPushesFeatureEnabled) {
                        RemoteMonitoringLog.debug("schedule recommender notification with $it")
                        enqueueWorkers(it)
                    } else {
                        RemoteMonitoringLog.debug("cancel recommender notification with $it")
                        cancelWorker()
                    }
                },
                onError = {
                    RemoteMonitoringLog.error(it, "schedule recommender notification failed")
                })
        disposables.add(sequence)
    }

    private fun combinedSettings(): Single<NotificationSettings> {
        // Single.zip waits for all three loads and passes their results positionally to the
        // NotificationSettings constructor; if any one fails, the zipped Single fails.
        return Single.zip(
            checkRecommenderPushesFeatureEnabledUseCase.check(),
            loadDaysToNextPushRecommendationUseCase.load(),
            loadRepeatPushRecommendationUseCase.load(),
            ::NotificationSettings
        )
    }

    private fun enqueueWorkers(notificationSettings: NotificationSettings) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val daysToNextPushRecommendation = notificationSettings.daysToNextPushRecommendation
        // One request is built per repeat index from 0 up to repeatPushRecommendation minus one,
        // and that index also goes to the worker as input data.
        val workRequests = (0 until notificationSettings.repeatPushRecommendation).map {
            val delayDays = pushDelayInDays(daysToNextPushRecommendation, it)
            val delay: Long
            // From one day on, the push is aligned to the peak time (16:00) of the target day
            if (delayDays >= 1) {
                val triggerAt = plusDays(
                    calendar { set(Calendar.HOUR_OF_DAY, 16); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) },
                    delayDays
                )
                // triggerAt.time is in epoch milliseconds, so delay is the time left from now
                // until the trigger moment.
                delay = triggerAt.time - System.currentTimeMillis()
                RemoteMonitoringLog.debug("Schedule next Push to peak time: $triggerAt in $delay Milliseconds")
            } else {
                RemoteMonitoringLog.debug("Next Push scheduled for this day in ${daysToMillis(delayDays)} Milliseconds")
                // Below one day the delay is just a fraction of 24 hours from now, with no
                // alignment to 16:00; e.g. delayDays 0.25 gives 21,600,000 ms, six hours.
                delay = daysToMillis(delayDays)
            }
            // Each request waits for its initial delay and a connected network before it can run.
            OneTimeWorkRequest.Builder(RecommenderNotificationWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInputData(workDataOf("key input data notification id index" to it))
                .build()
        }

        // REPLACE cancels any pending work under this name before queuing the new list, so
        // repeated onStart calls don't stack duplicates; the requests in the list are not chained
        // and each runs after its own delay.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "recommender notification worker",
            ExistingWorkPolicy.REPLACE,
            workRequests
        )
    }

    /**
     * Multiplies by 86,400,000 ms per day and rounds to the nearest long, e.g. 1.5 days gives
     * 129,600,000 ms.
     */
    private fun daysToMillis(days: Double) =
        (days * TimeUnit.DAYS.toMillis(1)).roundToLong()

    private fun cancelWorker() {
        // Uses the same unique name as enqueueWorkers, so every request from the latest schedule
        // is cancelled together.
        WorkManager.getInstance(context).cancelUniqueWork("recommender notification worker")
    }

    /**
     * Field order must match the order of the three Singles in combinedSettings, because zip fills
     * the constructor by position.
     */
    private data class NotificationSettings(
        val recommenderPushesFeatureEnabled: Boolean,
        val daysToNextPushRecommendation: Double,
        val repeatPushRecommendation: Int
    )

    companion object
}
