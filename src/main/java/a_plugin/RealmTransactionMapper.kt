/*
 * Casts its input to a Realm, runs a TaskRunner2 transaction over it with the source and callback,
 * and returns Unit.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionMapper(
    val source: CollectionRepository3,
    val callback: CollectionRecipe
) : ValueTransform {

    override fun apply(t: Any): Any {
        val realm = t as Realm
        realm.executeTransaction(TaskRunner2(source, realm, callback, 25))
        return Unit
    }
}
