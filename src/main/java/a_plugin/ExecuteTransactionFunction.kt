/*
 * Runs one Realm transaction built from the given accessories and the realm itself.
 */
package a_plugin

import io.realm.Realm

class ExecuteTransactionFunction(private val accessories: List<Accessory2>) :
    Function<Realm, Unit> {
    override fun apply(realm: Realm) {
        realm.executeTransaction(TransactionsCoroutineExtension(26, accessories, realm))
    }
}
