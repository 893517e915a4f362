/*
 * Singleton Rx function that runs a SyncCleanupTransaction built with argument 2 as one Realm
 * transaction.
 */
package a_plugin

import io.realm.Realm
import io.reactivex.rxjava3.functions.Function

object RealmTransactionFunction7 : Function<Realm, Unit> {
    override fun apply(realm: Realm) {
        realm.executeTransaction(SyncCleanupTransaction(realm, 2))
    }
}
