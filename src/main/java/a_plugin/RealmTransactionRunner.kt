/*
 * Runs an OfflineAvailabilityTransaction2, built from the store and the cascade flag, inside a
 * transaction on the Realm passed to apply.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionRunner(
    val store: CollectionRepository2,
    val cascade: Boolean
) : Mapper<Realm, Unit> {
    override fun apply(realm: Realm): Unit =
        realm.executeTransaction(
            OfflineAvailabilityTransaction2(
                recommendations = store,
                realm = realm,
                cascade = cascade
            )
        )
}
