/*
 * Reads and edits shopping list data in Realm, using mappers to turn database objects into domain
 * models. observeItems and removeItems open a realm through openRealmSingle and do their work in
 * its map step. migrateAll amends every stored ShoppingListDb on a realm the caller supplies.
 */
package a_plugin

import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb
import io.reactivex.rxjava3.core.Completable
import io.realm.Realm

class ShoppingListRepository2(
    private val realmProvider: RealmProvider,
    private val shoppingListDbToShoppingListMapper: ShoppingListDbToShoppingListMapper,
    private val shoppingListToShoppingListDbMapper: ShoppingListDbMapper,
    private val shoppingListIngredientDbMapper: ShoppingListIngredientDbMapper,
    private val additionalItemDbMapper: AdditionalItemDbMapper,
    private val recipeDbMapper: ShoppingListRecipeMapper,
) : ShoppingListRepository3 {

    /**
     * The first stored ShoppingListDb is the base. If none is stored, the base is an empty list
     * carrying the given url, and its items are then replaced.
     */
    override fun observeItems(shoppingListItemsUrl: String, checked: Boolean): ObservableItems =
        realmProvider.openRealmSingle()
            .map { realm ->
                val base = realm.where(ShoppingListDb::class.java)
                    .findFirst()
                    ?.toDomain(shoppingListDbToShoppingListMapper)
                    ?: ShoppingList(
                        items = emptyList(),
                        shoppingListItemsUrl = shoppingListItemsUrl,
                    )
                // Items are filtered again by isChecked, so only entries whose flag equals checked
                // are kept. For example, checked = false keeps only unchecked items.
                val items = realm.items(shoppingListItemsUrl, checked).asSequence()
                    .filter { it.isChecked == checked }
                    .map { it.toDomain(shoppingListIngredientDbMapper, recipeDbMapper, additionalItemDbMapper) }
                    .toList()
                base.copy(items = items, shoppingListItemsUrl = shoppingListItemsUrl)
            }

    /**
     * Ids with no matching additional item are skipped without error. The Completable completes
     * after every id has been tried.
     */
    override fun removeItems(ids: List<String>, action: (ShoppingListAdditionalItemDb) -> Unit): Completable =
        realmProvider.openRealmSingle()
            .map { realm ->
                ids.forEach { localId -> findAdditionalItem(localId, realm)?.let(action) }
            }
            .ignoreElement()

    fun migrateAll(realm: Realm) {
        realm.where(ShoppingListDb::class.java).findAll().forEach { ShoppingListDbMigration.amend(it) }
    }

    private fun findAdditionalItem(localId: String, realm: Realm): ShoppingListAdditionalItemDb? =
        realm.where(ShoppingListAdditionalItemDb::class.java)
            .equalTo("localId", localId)
            .findFirst()

    companion object {
        const val VERSION = 0
    }
}
