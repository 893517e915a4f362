package a_plugin

import io.realm.Realm

class NotificationReadTransaction(val item: NotificationCenterItem) : y75<Realm, Unit> {
    override fun apply(realm: Realm) {
        // executeTransaction commits when the block finishes and rolls back if it throws. 12
        // selects the action inside SwitchedRealmTransaction.
        realm.executeTransaction(SwitchedRealmTransaction(item, 12))
    }
}
