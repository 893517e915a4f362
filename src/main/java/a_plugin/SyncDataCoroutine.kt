/*
 * Under the store's mutex, runs one state-data sync unless the store is pending, then marks the
 * store pending or failed from the resulting stateData, or failed on error.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.onFailure
import com.garrorio.mobile.core.interfaces.data.outcome.onSuccess

class SyncDataCoroutine(private val owner: EnvironmentStateStore) {

    suspend fun invoke(scope: AppCoroutineScope) {
        val mutex = owner.mutex
        mutex.lock()
        try {
            if (!owner.isPending) {
                runWithContext(AppDispatchers.background) {
                    owner.nutritionsRepository.syncStateData(owner.genericState.isIdle())
                }.onSuccess {
                    when (owner.stateData) {
                        is Pending -> owner.pending()
                        is Error -> owner.failed()
                        else -> Unit
                    }
                }.onFailure {
                    owner.failed()
                }
            }
        } finally {
            // Unlocking in finally releases the mutex even when the sync throws, so later calls
            // are not blocked.
            mutex.unlock(null)
        }
    }
}
