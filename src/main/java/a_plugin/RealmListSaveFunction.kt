/*
 * Applied to a Realm, runs a RealmListTransaction over the items and IDs in one blocking
 * transaction, then returns Unit.
 */
package a_plugin

import io.realm.Realm
import io.reactivex.rxjava3.functions.Function

class RealmListSaveFunction(val itemIds: ArrayList<Any?>, val items: List<Any?>) :
    Function<Any, Any> {
    override fun apply(t: Any?): Any {
        val realm = t as Realm
        realm.executeTransaction(RealmListTransaction(items, realm, itemIds, 3))
        return Unit
    }
}
