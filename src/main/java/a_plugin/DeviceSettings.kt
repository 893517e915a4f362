package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.reactivex.rxjava3.core.Completable

/** The notification center's stored items, as the notification action handler marks them. */
interface DeviceSettings {
    /** Marks the stored item of [notificationId] (its local id, else its server id) invoked, read. */
    fun markAsInvoked(notificationId: String): Completable
}

/** [DeviceSettings] on the notification center's rows in the app's Realm. */
class RealmNotificationCenterRepository(private val realmProvider: RealmProvider) : DeviceSettings {
    override fun markAsInvoked(notificationId: String): Completable = realmProvider.realm().map { realm ->
        // No row matches an item that was deleted meanwhile: nothing is changed then.
        realm.executeTransaction {
            (realm.where(NotificationCenterItemDb::class.java).equalTo("localId", notificationId).findFirst()
                ?: realm.where(NotificationCenterItemDb::class.java).equalTo("remoteId", notificationId).findFirst())
                ?.wasInvoked = true
        }
    }.ignoreElement()
}
