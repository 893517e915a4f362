/*
 * Maps a Realm instance to Unit after running an ActivityUpdateTask for id inside a transaction.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionMapper(val id: Int) : MapFunction {
    override fun apply(t: Any?): Any? {
        val realm = t as Realm
        realm.executeTransaction(ActivityUpdateTask(id, 0))
        return Unit
    }
}
