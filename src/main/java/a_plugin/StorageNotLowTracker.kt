/*
 * Tracks whether device storage is not low, for WorkManager constraints. It listens for the
 * storage-OK and storage-low broadcasts and reports true or false. The initial value comes from
 * the current sticky broadcast.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker

public class StorageNotLowTracker(context: Context,  taskExecutor: WorkTaskExecutor) :
    BroadcastReceiverConstraintTracker<Boolean>(context, taskExecutor) {
     /**
      * Built fresh on each access. It holds both actions, so one registration catches either
      * change.
      */
     public override val intentFilter: IntentFilter
        get() {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.intent.action.DEVICE_STORAGE_OK")
            intentFilter.addAction("android.intent.action.DEVICE_STORAGE_LOW")
            return intentFilter
        }

     /**
      * Sets state to false on storage-low and to true on storage-OK. A null action or any other
      * action leaves state unchanged, because each hash branch is confirmed with equals.
      */
     public override fun onBroadcastReceive( intent: Intent) {
        if (intent.action == null) {
            return
        }
        AppLogger3.get().javaClass
        val action = intent.action
        if (action != null) {
            when (action.hashCode()) {
                -1181163412 -> if (action.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                    state = false
                    return
                }
                -730838620 -> if (action.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                    state = true
                    return
                }
            }
        }
    }

    /**
     * registerReceiver with a null receiver returns the latest sticky broadcast that matches the
     * filter, without registering anything.
     */
    public override fun readSystemState(): Boolean {
        var z: Boolean = true
        val intent = appContext.registerReceiver(null, intentFilter)
        // Without a sticky broadcast or its action, storage counts as not low.
        if (intent != null && intent.action != null) {
            val action = intent.action
            if (action == null) {
                z = false
            } else {
                // A storage-low broadcast gives false, storage-OK gives true, and any other action
                // gives false.
                when (action.hashCode()) {
                    -1181163412 -> {
                        action.equals("android.intent.action.DEVICE_STORAGE_LOW")
                        z = false
                    }
                    -730838620 -> if (!action.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                        z = false
                    }
                    else -> z = false
                }
            }
        }
        return z
    }
}
