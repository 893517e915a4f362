/*
 * Casts the input to a Realm and runs one OfflineAvailabilityTransaction with the repository, key
 * and value inside executeTransaction, returning Unit.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionRunner2(val repository: RecipeSearchRepository, val key: String, val value: Boolean) : ValueMapper {
    override fun apply(input: Any?): Any? {
        val realm = input as Realm
        realm.executeTransaction(OfflineAvailabilityTransaction(this.repository, realm, this.key, this.value))
        return Unit
    }
}
