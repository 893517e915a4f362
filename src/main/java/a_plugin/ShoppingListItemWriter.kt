/*
 * Finds the stored additional item by local id, then runs ItemTransaction on it and the
 * modification inside one Realm write transaction.
 */
package a_plugin

import io.realm.Realm
import io.reactivex.rxjava3.functions.Function

class ShoppingListItemWriter(
    private val dataSource: ShoppingListRepository2,
    private val item: AdditionalItemModificationModel
) : Function<Realm, Unit> {
    override fun apply(realm: Realm) {
        val existingItemDb = ShoppingListRepository2.findAdditionalItem(dataSource, item.localId, realm)
        realm.executeTransaction(ItemTransaction(3, existingItemDb, item))
    }
}
