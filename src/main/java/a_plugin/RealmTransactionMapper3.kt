/*
 * Runs a TaskRunner2, built from the realm, store and updater with code 16, inside a single
 * synchronous Realm transaction on the given realm.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionMapper3(
    private val store: RealmMapperRepository2,
    private val updater: RecipeIdentifier,
) : Function6<Realm, Unit> {

    override fun apply(realm: Realm) {
        realm.executeTransaction(
            TaskRunner2(realm, store, updater, 16)
        )
    }
}
