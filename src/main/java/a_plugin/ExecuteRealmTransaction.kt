/*
 * Runs a RealmTransaction built from the given realm and 1 inside executeTransaction.
 */
package a_plugin

import io.realm.Realm

object ExecuteRealmTransaction : RealmOperation<Realm, Unit> {
    override fun apply(realm: Realm) {
        realm.executeTransaction(RealmTransaction(realm, 1))
    }
}
