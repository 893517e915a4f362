/*
 * Handles recipe actions. For the sync-all action it reads a SyncScopeConfig from the parcelable,
 * enqueues sync workers from it, and completes when all of them complete. Any other action
 * completes immediately.
 */
package a_plugin

import android.content.Context
import android.os.Parcelable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty

class SyncWorkerTrigger(val syncWorkerHelper: PluginMarker8) : RecipeActionListener {
  
  override fun handleAction(
    context: Context?,
    rxBroadcast: RxBroadcast,
    actionId: String,
    parcelable: Parcelable?,
    integer: Int?
  ): Completable {
    return if (actionId == "com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL") {
      val config = SyncScopeConfig.fromParcelable(parcelable)
      // One worker is enqueued per SyncWorkerType entry, each with the same pipe-joined scopes and
      // flag.
      val works = SyncWorkerType.entries.map { scope ->
        with(syncWorkerHelper as SyncWorkerScheduler) {
          val syncScopes = WorkerUtils.joinWithPipe(config.syncScopes)
          enqueueSyncWorker(scope.id, syncScopes, config.flag)
        }
      }
      // merge subscribes to all enqueue Completables together and fails as soon as any one of them
      // errors.
      Completable.merge(works)
    } else {
      CompletableEmpty.INSTANCE
    }
  }
}
