/*
 * Base for scheduling named sync work; subclasses implement enqueueing and cancelling unique work.
 * enqueueUniqueWork wraps a single request in a one-element list and discards the returned
 * WorkOperation.
 */
package a_plugin

import android.content.Context

abstract class WorkManagerScheduler {

    companion object {
        fun getWorkManager(context: Context) : androidx.work.impl.a {
            return androidx.work.impl.a.e(context)
        }
    }

    // Existing work under the same name is replaced.
    fun enqueueUniqueWork(
        uniqueWorkName: String,
        request: SyncWorkRequest
    ) {
        enqueueUniqueWorkRequests(uniqueWorkName, listOf(request))
    }

    abstract fun enqueueUniqueWorkRequests(
        name: String,
        requests: List<SyncWorkRequest>
    ): WorkOperation

    abstract fun cancelUniqueWork(
        name: String
    ): WorkOperation
}
