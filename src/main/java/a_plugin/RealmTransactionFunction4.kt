/*
 * Maps a Realm to Unit after synchronously running a RealmTransaction built from that Realm and
 * the stored name.
 */
package a_plugin

import io.realm.Realm

class RealmTransactionFunction4(val name: String) : ValueMapper {

    override fun apply(it: Any?): Any? {
        val realm: Realm = it as Realm
        realm.executeTransaction(RealmTransaction(realm, name))
        return Unit
    }
}
