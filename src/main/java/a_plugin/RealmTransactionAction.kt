/*
 * Runs a TaskRunner2 built from the realm, repository and callback inside a Realm transaction.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionAction(val repository: RealmStore, val callback: CustomerRecipe): Function {

    override fun apply(o: Any?): Any? {
        val realm = o as Realm
        realm.executeTransaction(TaskRunner2(realm, repository, callback, 20))
        return Unit
    }
}
