package a_plugin

import android.content.Context
import android.os.Parcelable
import io.reactivex.rxjava3.core.Completable

/**
 * Sends an action to every registered action handler ("action handlers"); screens add and remove
 * themselves through listeners.
 */
class RxBroadcast(
    val listeners: MutableList<RecipeActionListener>,
    val context: Context?,
) {
    /**
     * The handlers run one after another, in the order they were registered; the action completes
     * when all of them have.
     */
    fun send(actionId: String, parcelable: Parcelable? = null, requestCode: Int? = null): Completable =
        Completable.concat(
            listeners.toList().map { it.handleAction(context, this, actionId, parcelable, requestCode) }
        )
}
