package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.realm.Realm

/**
 * A Realm transaction on one notification center item; kind selects the change. Kind 12 marks the
 * stored row of the item (by its local id, else its server id) as invoked, that is read.
 */
class SwitchedRealmTransaction(private val item: NotificationCenterItem, private val kind: Int) : Realm.Transaction {
    override fun execute(realm: Realm) {
        when (kind) {
            12 -> {
                // No row matches an item that was deleted meanwhile: nothing is changed then.
                val query = realm.where(NotificationCenterItemDb::class.java)
                val row = if (item.localId != null) {
                    query.equalTo("localId", item.localId).findFirst()
                } else {
                    query.equalTo("remoteId", item.id).findFirst()
                }
                row?.wasInvoked = true
            }
            else -> throw IllegalArgumentException("unknown transaction kind $kind")
        }
    }
}
