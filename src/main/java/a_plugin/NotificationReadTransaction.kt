/*
 * When applied to a Realm, runs a SwitchedRealmTransaction for the item inside executeTransaction,
 * so it can serve as an RxJava mapping function.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class NotificationReadTransaction(val item: NotificationCenterItem) : Function<Realm, Unit> {
    override fun apply(realm: Realm) {
        realm.executeTransaction(SwitchedRealmTransaction(item, 12))
    }
}
