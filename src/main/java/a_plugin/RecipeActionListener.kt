package a_plugin

import android.content.Context
import android.os.Parcelable
import io.reactivex.rxjava3.core.Completable

/**
 * One of the app's action handlers: it handles the actions it knows and completes at once for any
 * other action.
 */
interface RecipeActionListener {
    fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        requestCode: Int?
    ): Completable
}
