/*
 * Maps a Realm to Unit by running one write transaction that delegates to RealmTransactionBlock
 * with the data source and key.
 */
package a_plugin

import io.realm.Realm

class RealmExecuteTransaction(
    private val repository: RealmDataSource,
    private val key: String,
) : Mapper<Realm, Unit> {
    override fun apply(realm: Realm) {
        realm.executeTransaction(RealmTransactionBlock(repository, realm, key, 1))
    }
}
