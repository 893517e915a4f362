/*
 * Runs a RealmWriteAction built from the repository, realm and onSuccess inside one synchronous
 * Realm write transaction.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionMapper4(
    private val repository: RecipeSearchRepository,
    private val onSuccess: CollectionListType
) : RealmOperation<Realm, Unit> {

    override fun apply(realm: Realm) {
        realm.executeTransaction(
            RealmWriteAction(repository, realm, onSuccess)
        )
    }
}
