/*
 * Handles the notification-center "item invoked" action. Any other action id, or a missing or
 * foreign parcelable, yields an empty Completable. For a NotificationCenterDetailInfo, it builds a
 * Completable that marks the item invoked and then broadcasts a deeplink start, logs an analytics
 * event, and returns the Completable for the caller to subscribe.
 */
package a_plugin

import android.content.Context
import android.os.Parcelable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty

class NotificationActionHandler(
    private val setNotificationCenterItemAsInvokedUseCase: SetNotificationCenterItemAsInvokedUseCase,
    private val firebaseTracker: AnalyticsTrackerHolder
) : RecipeActionListener {

    override fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        requestCode: Int?
    ): Completable {
        if (actionId == "com.garrorio.evromex.ACTION_NOTIFICATION_CENTER_ITEM_INVOKED") {
            return if (parcelable == null) {
                CompletableEmpty.INSTANCE
            } else if (parcelable !is NotificationCenterDetailInfo) {
                CompletableEmpty.INSTANCE
            } else {
                val deeplink = parcelable.link
                val notificationId = parcelable.id
                // andThen sends the broadcast only after marking the item completes; a failed mark
                // skips it. A null link falls back to an empty string, and the item's wasInvoked
                // flag is carried over.
                val markThenBroadcast = setNotificationCenterItemAsInvokedUseCase.repository.markAsInvoked(notificationId).andThen(
                    rxBroadcast.send(
                        "com.garrorio.evromex.ACTION_START_DEEPLINK",
                        DeeplinkReceiverDetailInfo(deeplink ?: "", validToken = true, wasInvoked = parcelable.wasInvoked),
                    )
                )
                // The event is logged when this method runs, before the returned Completable is
                // subscribed. Null title, message or link are left out, and each value is cut to
                // its first 100 characters.
                firebaseTracker.logEvent(
                    parcelable.eventName,
                    *listOfNotNull(
                        parcelable.title?.let { "title" to it.take(100) },
                        parcelable.message?.let { "message" to it.take(100) },
                        deeplink?.let { "link" to it.take(100) },
                    ).toTypedArray()
                )
                markThenBroadcast
            }
        }
        return CompletableEmpty.INSTANCE
    }

}
