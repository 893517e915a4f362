/*
 * Rx function that runs TransactionAction(2) in a transaction on the given Realm, then returns
 * Unit.
 */
package a_plugin

import io.realm.Realm

import kotlin.Unit

object RealmExecutor2 : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(realm: Any): Any {
        (realm as Realm).executeTransaction(TransactionAction(2))
        return Unit
    }
}
