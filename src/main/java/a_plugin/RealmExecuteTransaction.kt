/*
 * Mapper that runs a ThrowingRealmTransaction built from the data source and value inside
 * realm.executeTransaction.
 */
package a_plugin

import io.realm.Realm

internal class RealmExecuteTransaction(
    private val dataSource: RealmDataSource,
    private val value: String
) : Mapper<Realm, Unit> {
    override fun apply(realm: Realm) {
        realm.executeTransaction(
            ThrowingRealmTransaction(dataSource, value)
        )
    }
}
