/*
 * A callback whose behaviour is set by its constructor arguments. As a Realm transaction, it sets
 * the offline-available flag on the bookmark collection (kind 1) or on the recently viewed
 * collection (any other kind), found in the realm given as argument. As a task continuation, it
 * binds a service when the previous result is 402 and otherwise returns the task unchanged.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import io.realm.Realm

class OfflineAvailabilityTransaction2(
    private val receiver: Any?,
    private val argument: Any?,
    private val enabled: Boolean,
    private val kind: Int,
) : TaskContinuation<Any?, Any?>, Realm.Transaction {

    // Works on the realm passed in at construction, not on the transaction's parameter.
    override fun execute(realm: Realm) {
        when(kind) {
            1 -> {

                val findBookmarkCollection = (receiver as CollectionRepository2).findBookmarkCollection(argument as Realm)
                findBookmarkCollection?.setOfflineAvailable(enabled)
            }

            else ->{
                val findRecentlyViewed = (receiver as CollectionRepository3).findRecentlyViewed(argument as Realm)
                findRecentlyViewed?.setOfflineAvailable(enabled)
            }

        }

    }

    /**
     * Here receiver and argument must be a Context and an Intent, and in execute the repository
     * and a Realm; any other types throw ClassCastException.
     */
    override fun then(task: TaskResult<Any?>): Any? = (receiver as Context).let { context ->
        (argument as Intent).let { intent ->
            if (task.getResult() as Int == 402) {
                ServiceBinder.bind(context, intent, enabled).continueWith(TaskExecutor(1), TaskCallback(25))
            } else {
                task
            }
        }
    }

}
