package com.evromex.android.remotemonitoring

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import a_plugin.RemoteMonitoringLog
import org.koin.core.context.GlobalContext
import a_plugin.CookingActivity
import a_plugin.CookingActivityDtoMapper
import a_plugin.CookingActivityState
import a_plugin.CookingActivityUseCase
import a_plugin.CookingNotifier
import a_plugin.withCompletedTimestamp
import org.koin.core.component.KoinComponent
import org.koin.core.Koin
import a_plugin.LoadCookingActivitiesUseCase
import a_plugin.RemoteMonitoringInfo
import a_plugin.RemoteMonitoringInfoMapper
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirstOrNull
import org.koin.core.component.inject
import com.evromex.android.remotemonitoring.model.CookingActivityDto
import com.evromex.android.remotemonitoring.model.RemoteMonitoringInfoDto
import com.squareup.moshi.Moshi
import java.util.Date

class RemoteMonitoringStaleStateWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
    val moshi: Moshi by inject()
    val cookingActivityDao: CookingNotifier by inject()
    val saveCookingActivityUseCase: CookingActivityUseCase by inject()
    val cookingActivityLocalDataSource: LoadCookingActivitiesUseCase by inject()
    val remoteMonitoringInfoMapper: RemoteMonitoringInfoMapper by inject()
    val cookingActivityDtoMapper: CookingActivityDtoMapper by inject()

    /**
     * Every exception, including missing or unreadable input, ends in Result.failure(), so
     * WorkManager does not retry this run.
     */
    override suspend fun doWork(): Result {
        try {
            // Taken once so that both writes share the same instant.
            val currentDate = Date()

            // Remote monitoring info
            val cookingActivityStateKey = inputData.getString("rmi info")
            // A missing key and a JSON null both reach the throw. Malformed JSON throws from
            // fromJson itself. The catch below handles both cases the same way.
            val cookingActivityState: RemoteMonitoringInfoDto = cookingActivityStateKey
                ?.let { moshi.adapter(RemoteMonitoringInfoDto::class.java).fromJson(it) }
                ?: throw IllegalArgumentException("Required inputData rmiInfo with key \"rmi info\" was not present or malformed JSON")

            // Cooking Activity
            val cookingActivityKey = inputData.getString("cooking activity")
            val cookingActivity: CookingActivityDto = cookingActivityKey
                ?.let { moshi.adapter(CookingActivityDto::class.java).fromJson(it) }
                ?: throw IllegalArgumentException("Required inputData cookingActivity with key \"cooking activity\" was not present or malformed JSON")

            // The lookup id comes from the remote monitoring info, not from the cooking activity
            // input.
            val mappedCookingActivityInfo = remoteMonitoringInfoMapper.map(cookingActivityState)
            val mappedCookingActivity = cookingActivityDtoMapper.toCookingActivity(cookingActivity)
            val cookingActivityFlowable =
                cookingActivityLocalDataSource.loadCookingActivities(mappedCookingActivityInfo.id)
            // A null here means nothing was stored for this id. The run then ends in success
            // without writing anything.
            val cachedCookingActivity = cookingActivityFlowable.awaitFirstOrNull()

            // Nothing to do: no cooking activity with that id in db
            if (cachedCookingActivity == null) {
                RemoteMonitoringLog.appLogger.info("No cooking activity with id ${mappedCookingActivityInfo.id} in the database. Skipping marking it as stale.")
            } else {
                markAsStale(mappedCookingActivityInfo, mappedCookingActivity, currentDate)
            }
        } catch (e: Exception) {
            RemoteMonitoringLog.appLogger.error(e, "Error while trying to update the stale state")
            return Result.failure()
        }

        // Everything went fine; worker is done
        return Result.success()
    }

    /**
     * Update the remote monitoring info to the stale state and save the cooking activity.
     * If there was a completed timestamp in the cooking activity, the current date is used as
     * end timestamp of the remote monitoring info and as completed timestamp of the cooking activity.
     *
     * @param remoteMonitoringInfo state to update
     * @param cookingActivity activity to update
     * @param currentDate time the stale state worker started
     */
    private suspend fun markAsStale(
        remoteMonitoringInfo: RemoteMonitoringInfo,
        cookingActivity: CookingActivity,
        currentDate: Date,
    ) {
        // Only an activity that already carries a completed timestamp gets the worker's start time
        // as its end; otherwise null is passed to both writes below.
        val endTimestamp = if (cookingActivity.completedTimestamp != null) {
            currentDate
        } else {
            null
        }

        // Mark the remote monitoring info as stale
        cookingActivityDao.showNotification(
            remoteMonitoringInfo.copy(
                endTimestamp = endTimestamp,
                state = CookingActivityState.STALE,
            ),
        )
        // Awaited so the save has finished, or its error has reached the catch in doWork, before
        // success is returned.
        saveCookingActivityUseCase.saveWithImage(
            cookingActivity.withCompletedTimestamp(endTimestamp),
        ).await()
    }

    override fun getKoin(): Koin = GlobalContext.get()

    companion object {
        // One name per activity id, e.g. "abc" gives "rmi-stale-state-abc".
        fun staleStateWorkName(cookingActivityId: String): String =
            "rmi-stale-state-$cookingActivityId"
    }
}
