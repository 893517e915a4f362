/*
 * Creates an additional shopping-list item. It builds a database record with a random local id and
 * the given name, writes it in a Realm transaction and returns it mapped through the repository.
 */
package a_plugin

import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import io.realm.Realm

class ShoppingListAdditionalItemCreator(
    private val repository: ShoppingListLocalRepository,
    private val itemName: String,
) : Mapper<Realm, AdditionalItem> {
    override fun apply(realm: Realm): AdditionalItem {
        val itemDb = ShoppingListAdditionalItemDb(
            localId = IdGenerator.randomId(),
            name = itemName,
        )
        realm.executeTransaction(RealmWriteAction(29, realm, itemDb))
        return repository.additionalItemMapper.transform(itemDb)
    }
}
