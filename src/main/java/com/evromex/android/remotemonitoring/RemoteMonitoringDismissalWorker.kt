/*
 * Dismisses one cooking activity from JSON input: it decodes the monitoring info, maps it to a
 * domain value, cancels the activity's unfinished stale-state work, then cancels the notification
 * and removes the item by the mapped id. All steps run in order in one try block. Missing or
 * unparsable input, or any failing step, is logged and ends in failure. Earlier steps are not
 * undone.
 */
package com.evromex.android.remotemonitoring

import a_plugin.CookingNotifier
import a_plugin.RemoteMonitoringLog
import a_plugin.ItemRemover
import org.koin.core.component.KoinComponent
import a_plugin.RemoteMonitoringInfoMapper
import androidx.work.WorkManager
import kotlinx.coroutines.rx3.await
import org.koin.core.component.inject
import com.evromex.android.remotemonitoring.model.RemoteMonitoringInfoDto
import com.squareup.moshi.Moshi
import android.content.Context
import androidx.concurrent.futures.await
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.flow.firstOrNull

/**
 * Dismisses a remote monitoring cooking activity: cancels its unfinished stale-state work,
 * hides its notification and removes it.
 */
class RemoteMonitoringDismissalWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Koin resolves these lazily, on first use inside doWork.
     */
    private val moshi: Moshi by inject()
    private val notificationManager: CookingNotifier by inject()
    private val dismissalRepository: ItemRemover by inject()
    private val infoMapper: RemoteMonitoringInfoMapper by inject()

    override suspend fun doWork(): Result {
        return try {
            // A missing input string and a JSON decode that yields null both end in the same
            // exception.
            val info =
                inputData.getString(KEY_RMI_INFO)?.let { moshi.adapter(RemoteMonitoringInfoDto::class.java).fromJson(it) }
                    ?: throw IllegalArgumentException("Required RMI info argument was null")
            val domainInfo = infoMapper.map(info)
            dismissByWorkName(domainInfo.cookingActivityId)
            // The null tag matches only a notification posted under this id without a tag.
            notificationManager.notificationManagerProvider.notificationManager.cancel(null, domainInfo.id)
            // Suspends until the removal's Rx source completes; an error there is thrown into the
            // catch.
            dismissalRepository.remove(domainInfo.id).await()
            Result.success()
        } catch (e: Exception) {
            RemoteMonitoringLog.e(e, "Could not dismiss cooking activity.")
            // Returns failure rather than retry, so WorkManager does not rerun this work.
            Result.failure()
        }
    }

    /**
     * Cancels the stale-state work of the given cooking activity if any of it is still unfinished.
     */
    suspend fun dismissByWorkName(cookingActivityId: String) {
        val workManager = WorkManager.getInstance(context)
        val workName = RemoteMonitoringStaleStateWorker.staleStateWorkName(cookingActivityId)
        // Takes only the first list the flow emits and does not wait for later updates.
        val workInfos = workManager.getWorkInfosForUniqueWorkFlow(workName).firstOrNull()
        // The comparison with true treats a null list as no work, so nothing is cancelled.
        if (workInfos?.any { workInfo -> !workInfo.state.isFinished } == true) {
            workManager.cancelUniqueWork(workName).result.await()
        }
    }

    companion object {
        /**
         * Callers must put the DTO's JSON under this key.
         */
        const val KEY_RMI_INFO = "rmi info"

        // One name per activity id, as the stale-state worker's: "abc" gives "rmi-dismissal-abc".
        fun dismissalWorkName(cookingActivityId: String): String =
            "rmi-dismissal-$cookingActivityId"
    }
}
