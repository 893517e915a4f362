@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import com.evromex.android.foundation.presentation.remotemonitoring.PushTokenSyncWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds syncPushToken's state between suspensions: label says where to resume and result carries
 * the value it resumed with.
 */
class PushTokenSyncContinuation(
    val worker: PushTokenSyncWorker,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored first so the worker can read it on re-entry.
        this.result = result
        // The sign bit tells the worker that it is being resumed rather than called fresh.
        this.label = this.label or Int.MIN_VALUE
        return worker.syncPushToken(this)
    }
}
