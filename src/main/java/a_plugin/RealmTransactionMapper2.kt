/*
 * Runs MyWeekRealmTransaction on the given Realm inside executeTransaction, blocking until it
 * finishes, then returns Unit.
 */
package a_plugin

import io.realm.Realm

internal class RealmTransactionMapper2(
    private val dataSource: RealmKeyValueStore,
    private val topicName: String,
    private val ownerName: String
) : ValueMapper {
    override fun apply(realm: Any): Any? {
        val typedRealm = realm as Realm
        typedRealm.executeTransaction(MyWeekRealmTransaction(
            dataSource, typedRealm, topicName, ownerName
        ))
        return Unit

    }
}
