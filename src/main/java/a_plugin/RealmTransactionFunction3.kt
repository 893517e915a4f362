/*
 * Given a Realm, synchronously runs a TransactionBlock (kind 2) over the stored items, then
 * returns Unit.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionFunction3(private val items: List<*>) : Function6 {

    override fun apply(obj: Any): Any {
        val realm = obj as Realm

        realm.executeTransaction(TransactionBlock(items, 2))
        return Unit
    }

}
