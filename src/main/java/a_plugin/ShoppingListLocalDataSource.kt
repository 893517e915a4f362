package a_plugin

import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListQuantityDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmList
import java.util.UUID

/**
 * The shopping list kept in Realm. What is changed here carries the flags the sync sends on to the
 * server: an added recipe or item is not synced yet (isSyncedAdd false), a changed owned state
 * neither (isSyncedIsOwned false), and a removed recipe or item that the server already holds stays,
 * marked for deletion, until the server has removed it; the list leaves out what is so marked.
 */
class ShoppingListLocalDataSource(
    val databaseProvider: RealmProvider,
    val mapper: ShoppingListMapper,
    val recipeMapper: ShoppingListRecipeMapper,
) {

    /** The stored list; an empty one while nothing is stored. */
    fun loadShoppingList(): Single<ShoppingList> = databaseProvider.realm().map { realm ->
        realm.where(ShoppingListDb::class.java).findFirst()?.let(mapper::map) ?: ShoppingList(emptyList(), emptyList())
    }

    /** Adds a recipe with its ingredients, each under a new local id. */
    fun addRecipe(recipe: Recipe): Completable = write { realm ->
        val localRecipeId = UUID.randomUUID().toString()
        val ingredients = recipe.recipeIngredientGroups.map { group ->
            ShoppingListIngredientDb(
                localId = UUID.randomUUID().toString(),
                localRecipeId = localRecipeId,
                recipeId = recipe.recipeId,
                ingredientNotation = group.ingredientNotation,
                quantity = when (val quantity = group.quantity) {
                    is QuantityRange -> ShoppingListQuantityDb(from = quantity.from, to = quantity.to)
                    is QuantityValue -> ShoppingListQuantityDb(value = quantity.value)
                    null -> null
                },
                unitNotation = group.unitNotation,
                shoppingCategoryRef = group.categoryRef,
                ingredientRef = group.ingredientRef,
                unitRef = group.unitRef,
                icon = group.icon,
                optional = group.optional,
            )
        }
        val recipeDb = ShoppingListRecipeDb(
            localId = localRecipeId,
            recipeId = recipe.recipeId,
            imageUrl = recipe.imageUrl,
            title = recipe.recipeTitle,
            ingredients = RealmList(*ingredients.toTypedArray()),
            isCustomerRecipe = recipe.isCustomerRecipe,
        )
        shoppingList(realm).recipes.add(realm.copyToRealmOrUpdate(recipeDb))
    }

    /** Checks or unchecks the ingredients of one row (all the stored ingredients it shows). */
    fun setIngredientsOwned(ids: List<IngredientLocalId>, isOwned: Boolean, ownedTimestamp: Long?): Completable = write { realm ->
        ids.forEach { id ->
            realm.where(ShoppingListIngredientDb::class.java).equalTo("localId", id.localId).findFirst()?.apply {
                this.isOwned = isOwned
                this.ownedTimestamp = ownedTimestamp
                isSyncedIsOwned = false
            }
        }
    }

    /** Checks or unchecks an additional item. */
    fun setAdditionalItemOwned(localId: String, isOwned: Boolean, ownedTimestamp: Long?): Completable = write { realm ->
        findAdditionalItem(realm, localId)?.apply {
            this.isOwned = isOwned
            this.ownedTimestamp = ownedTimestamp
            isSyncedIsOwned = false
        }
    }

    /** Adds an item of the given name to the list, under a new local id. */
    fun addAdditionalItem(name: String): Completable = write { realm ->
        val itemDb = ShoppingListAdditionalItemDb(localId = UUID.randomUUID().toString(), name = name)
        shoppingList(realm).additionalItems.add(realm.copyToRealmOrUpdate(itemDb))
    }

    /** Removes the recipes of these local ids: at once when the server has not got them yet. */
    fun removeRecipes(localIds: List<String>): Completable = write { realm ->
        localIds.forEach { localId ->
            realm.where(ShoppingListRecipeDb::class.java).equalTo("localId", localId).findFirst()?.let { recipe ->
                if (recipe.isSyncedAdd) recipe.markedForDeletion = true else recipe.deleteFromRealm()
            }
        }
    }

    /** Removes the additional items of these local ids, as removeRecipes does recipes. */
    fun removeAdditionalItems(localIds: List<String>): Completable = write { realm ->
        localIds.forEach { localId ->
            findAdditionalItem(realm, localId)?.let { item ->
                if (item.isSyncedAdd) item.markedForDeletion = true else item.deleteFromRealm()
            }
        }
    }

    /** The recipes added here that the server has not got yet. */
    fun findRecipesNotSynced(): Single<List<ShoppingListRecipeModel>> = databaseProvider.realm().map { realm ->
        realm.where(ShoppingListRecipeDb::class.java).equalTo("isSyncedAdd", false).findAll().map(recipeMapper::map)
    }

    private fun findAdditionalItem(realm: Realm, localId: String): ShoppingListAdditionalItemDb? =
        realm.where(ShoppingListAdditionalItemDb::class.java).equalTo("localId", localId).findFirst()

    /** The one stored list, created on the first write. */
    private fun shoppingList(realm: Realm): ShoppingListDb =
        realm.where(ShoppingListDb::class.java).findFirst() ?: realm.copyToRealm(ShoppingListDb())

    private fun write(change: (Realm) -> Unit): Completable =
        databaseProvider.realm().map { realm -> realm.executeTransaction { change(it) } }.ignoreElement()
}
