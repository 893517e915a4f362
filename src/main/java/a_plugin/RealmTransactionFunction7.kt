package a_plugin

import io.realm.Realm

object RealmTransactionFunction7 : ApplyFunction<Realm, Unit> {
    override fun apply(realm: Realm) {
        // executeTransaction commits the cleanup as one unit and cancels it if it throws.
        realm.executeTransaction(SyncCleanupTransaction(realm, 2))
    }
}
