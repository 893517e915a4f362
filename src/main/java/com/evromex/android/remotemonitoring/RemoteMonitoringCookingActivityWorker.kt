/*
 * Runs in the background to take a JSON cooking activity from the worker's input data, decide from
 * its state and two optional timestamps whether to save it, save it as stale, delete it or skip
 * it, and carry out that choice. doWork parses the input, reads the current time and hands
 * everything to handleCookingActivity in the companion, which receives all it needs as arguments
 * and returns a Completable. doWork then blocks until that Completable finishes. Any exception
 * along the way is logged, reported to the analytics tracker and turned into a failed result.
 */
package com.evromex.android.remotemonitoring

import a_plugin.AnalyticsTracker
import a_plugin.AnalyticsTrackerHolder
import a_plugin.RemoteMonitoringLog
import a_plugin.Clock2
import a_plugin.Clock4
import a_plugin.CookingActivity
import a_plugin.CookingActivityDtoMapper
import a_plugin.CookingActivityState
import a_plugin.CookingActivityUseCase
import a_plugin.ItemRemover
import org.koin.core.component.KoinComponent
import androidx.work.ListenableWorker
import io.reactivex.rxjava3.core.Completable
import org.koin.core.component.inject
import a_plugin.withCompletedTimestamp

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.evromex.android.remotemonitoring.model.CookingActivityDto
import com.squareup.moshi.Moshi

import java.util.Date

class RemoteMonitoringCookingActivityWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Koin resolves each dependency lazily, on first access inside doWork.
     */
    private val moshi: Moshi by inject()
    private val addCookingActivityUseCase: CookingActivityUseCase by inject()
    private val deleteCookingActivityUseCase: ItemRemover by inject()
    private val cookingActivityDtoMapper: CookingActivityDtoMapper by inject()
    private val clock: Clock4 by inject()
    private val firebaseTracker: AnalyticsTrackerHolder by inject()

    override suspend fun doWork(): ListenableWorker.Result =
        try {
            val serializedCookingActivity = inputData.getString("cooking activity")
            val data = inputData.keyValueMap

            // Both an absent key and JSON that the adapter turns into null raise
            // IllegalArgumentException, so the catch below reports them as a failure.
            val cookingActivityDto = serializedCookingActivity
                ?.let { moshi.adapter(CookingActivityDto::class.java).fromJson(it) }
                ?: throw IllegalArgumentException(
                    "Required inputData cookingActivity with key \"cooking activity\" was not present or malformed JSON",
                )

            val cookingActivity = cookingActivityDtoMapper.toCookingActivity(cookingActivityDto)
            // Long.MIN_VALUE serves as the "no date" marker; a missing key or a value that is not
            // a Long also becomes null.
            val staleDate: Long? = (data["stale date"] as? Long)?.takeIf { it != Long.MIN_VALUE }
            val dismissalDate: Long? = (data["dismissal date"] as? Long)?.takeIf { it != Long.MIN_VALUE }

            // blockingAwait holds the worker until the chosen operation ends, and rethrows any
            // error from it so the catch below handles it.
            handleCookingActivity(
                cookingActivityUseCase = addCookingActivityUseCase,
                itemRemover = deleteCookingActivityUseCase,
                cookingActivity = cookingActivity,
                staleDate = staleDate,
                dismissalDate = dismissalDate,
                currentTimeMillis = (clock as Clock2).clock.millis(),
            ).blockingAwait()

            ListenableWorker.Result.Success()
        } catch (e: Exception) {
            RemoteMonitoringLog.e(e, "Could not update cooking activity.")
            (firebaseTracker as AnalyticsTracker).recordException("fcm_message_handling", e)

            ListenableWorker.Result.Failure()
        }

    companion object {

        /**
         * Chooses the action for the cooking activity and returns the operation that performs it.
         */
        fun handleCookingActivity(
            cookingActivityUseCase: CookingActivityUseCase,
            itemRemover: ItemRemover,
            cookingActivity: CookingActivity,
            staleDate: Long?,
            dismissalDate: Long?,
            currentTimeMillis: Long,
        ): Completable {
            // A date equal to the current time counts as reached, and a null date never does.
            val isDismissed =
                (dismissalDate != null) && (dismissalDate <= currentTimeMillis)
            val isStale =
                (staleDate != null) && (staleDate <= currentTimeMillis)

            // The order of cases matters: an acknowledged activity is deleted even when it is
            // dismissed or stale, and dismissal wins over staleness. Example: with dismissalDate
            // 100, staleDate 50 and current time 120 the action is NoOp; at current time 80 it is
            // InsertAsStale.
            val action: CookingActivityAction = when {
                cookingActivity.state == CookingActivityState.ACKNOWLEDGED -> CookingActivityAction.Delete
                isDismissed -> CookingActivityAction.NoOp
                isStale -> CookingActivityAction.InsertAsStale
                else -> CookingActivityAction.Insert
            }

            RemoteMonitoringLog.d(
                "Handling cooking activity with id ${cookingActivity.id} with action $action",
            )

            return when (action) {
                CookingActivityAction.Insert -> cookingActivityUseCase.saveWithImage(cookingActivity)
                // A stale activity that already has a completed timestamp gets the current time instead.
                CookingActivityAction.InsertAsStale -> {
                    // Example: with a completed timestamp present and current time 5000 the new
                    // timestamp is Date(5000), while a null timestamp stays null.
                    val completedTimestamp = cookingActivity.completedTimestamp?.let { Date(currentTimeMillis) }
                    val updatedCookingActivity = cookingActivity.withCompletedTimestamp(
                        completedTimestamp = completedTimestamp,
                    )
                    cookingActivityUseCase.saveWithImage(updatedCookingActivity)
                }
                // Deletion uses only the id, so no other field of the activity matters here.
                CookingActivityAction.Delete -> itemRemover.remove(cookingActivity.id)
                // A dismissed activity completes at once without touching storage.
                CookingActivityAction.NoOp -> Completable.complete()
            }
        }
    }
}
