/*
 * Given a Realm, removes the repository's cache for the stored key inside a single Realm
 * transaction.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionMapper5(
    private val repository: RecipeSearchRepository,
    private val key: String
) : Function<Realm, Unit> {
    override fun apply(realm: Realm) {
        realm.executeTransaction {
            repository.removeCache(realm, key)
        }
    }
}
