/*
 * Adapts a Realm write to an RxJava Function. Each apply runs one Realm transaction whose block
 * gets the items, the writer, the realm and the constant 2.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class RealmTransactionFunction(
    private val items: List<RecipeVersions>,
    private val writer: ShoppingListRepository2,
) : Function<Realm, Unit> {

    override fun apply(realm: Realm) {
        realm.executeTransaction(
            RealmTransactionBlock(items, writer, realm, 2)
        )
    }
}
