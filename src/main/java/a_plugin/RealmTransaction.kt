/*
 * Given a Realm, runs a RealmWriteAction over the items inside a single write transaction.
 */
package a_plugin

import io.realm.Realm
import io.reactivex.rxjava3.functions.Function

class RealmTransaction(
    val items: List<*>,
    val self: NotificationCenterRepositoryImpl
) : Function<Realm, Unit> {

    override fun apply(it: Realm) {
        it.executeTransaction(
            RealmWriteAction(
                17,
                items,
                self
            ))
    }
}
