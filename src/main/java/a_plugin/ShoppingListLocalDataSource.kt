package a_plugin

import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListQuantityDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import com.evromex.android.shoppinglist.data.RecipeDto
import com.evromex.android.shoppinglist.data.ShoppingListDto
import io.reactivex.rxjava3.processors.PublishProcessor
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
) : ShoppingListStore {

    /** Fires after each write, so the list is read again. */
    private val changes = PublishProcessor.create<Unit>()

    /** The stored list now and after each change here. */
    override fun observeChanges(): Flowable<ShoppingList> = changes.startWithItem(Unit).concatMapSingle { loadShoppingList() }

    /** Reads the stored list again (RecipeSyncRepository's refresh syncs with the server first). */
    override fun refresh(): Completable = loadShoppingList().ignoreElement().doOnComplete { changes.onNext(Unit) }

    /** Renames an additional item; the server gets the new name with the next sync. */
    override fun renameAdditionalItem(localId: String, name: String): Completable = write { realm ->
        findAdditionalItem(realm, localId)?.apply {
            this.name = name
            isSyncedEdit = false
        }
    }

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
    override fun setIngredientsOwned(ids: List<IngredientLocalId>, isOwned: Boolean, ownedTimestamp: Long?): Completable = write { realm ->
        ids.forEach { id ->
            realm.where(ShoppingListIngredientDb::class.java).equalTo("localId", id.localId).findFirst()?.apply {
                this.isOwned = isOwned
                this.ownedTimestamp = ownedTimestamp
                isSyncedIsOwned = false
            }
        }
    }

    /** Checks or unchecks an additional item. */
    override fun setAdditionalItemOwned(localId: String, isOwned: Boolean, ownedTimestamp: Long?): Completable = write { realm ->
        findAdditionalItem(realm, localId)?.apply {
            this.isOwned = isOwned
            this.ownedTimestamp = ownedTimestamp
            isSyncedIsOwned = false
        }
    }

    /** Adds an item of the given name to the list, under a new local id. */
    override fun addAdditionalItem(name: String): Completable = write { realm ->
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
    override fun removeAdditionalItems(localIds: List<String>): Completable = write { realm ->
        localIds.forEach { localId ->
            findAdditionalItem(realm, localId)?.let { item ->
                if (item.isSyncedAdd) item.markedForDeletion = true else item.deleteFromRealm()
            }
        }
    }

    /** One more time a recipe (a copy of its entry under new local ids, not synced yet), or one less (its entry removed). */
    fun changeRecipeCount(localId: String, increase: Boolean): Completable = if (!increase) removeRecipes(listOf(localId)) else write { realm ->
        val recipe = realm.where(ShoppingListRecipeDb::class.java).equalTo("localId", localId).findFirst() ?: return@write
        val copy = realm.copyFromRealm(recipe).apply { this.localId = UUID.randomUUID().toString(); id = ""; isSyncedAdd = false }
        copy.ingredients.forEach { it.localId = UUID.randomUUID().toString(); it.localRecipeId = copy.localId; it.id = ""; it.isSyncedAdd = false }
        shoppingList(realm).recipes.add(realm.copyToRealmOrUpdate(copy))
    }

    /** The recipes added here that the server has not got yet. */
    fun findRecipesNotSynced(): Single<List<ShoppingListRecipeModel>> = databaseProvider.realm().map { realm ->
        realm.where(ShoppingListRecipeDb::class.java).equalTo("isSyncedAdd", false).findAll().map(recipeMapper::map)
    }

    /** Nothing is sent from here (RecipeSyncRepository sends the changes): the stored list is read again. */
    override fun syncAllPendingChanges(): Completable = refresh()

    override fun clearAll(): Completable = write { realm ->
        listOf(ShoppingListDb::class.java, ShoppingListRecipeDb::class.java, ShoppingListIngredientDb::class.java,
            ShoppingListAdditionalItemDb::class.java).forEach { realm.delete(it) }
    }

    /** The additional items whose [flag] is [value], as the sync sends them (ingredientId is the server's id). */
    fun findAdditionalItemsByFlag(flag: String, value: Boolean): Single<List<AdditionalItemModificationModel>> = databaseProvider.realm().map { realm ->
        realm.where(ShoppingListAdditionalItemDb::class.java).equalTo(flag, value).findAll()
            .map { AdditionalItemModificationModel(it.localId, it.isOwned, it.name, it.id, it.ownedTimestamp) }
    }

    /** Changes the additional items of these local ids. */
    fun updateAdditionalItems(localIds: List<String>, update: Consumer<ShoppingListAdditionalItemDb>): Completable = write { realm ->
        localIds.forEach { findAdditionalItem(realm, it)?.let(update::accept) }
    }

    /** The server's list in place of what the server had sent before; what was not sent yet stays. */
    fun storeShoppingList(list: ShoppingListDto): Completable = write { realm ->
        val stored = shoppingList(realm)
        val (keptRecipes, oldRecipes) = stored.recipes.toList().partition { !it.isSyncedAdd }
        val (keptItems, oldItems) = stored.additionalItems.toList().partition { !it.isSyncedAdd }
        // The sync adds recipes by id only: a recipe held here as a created (customer) one stays one.
        val customerIds = oldRecipes.filter { it.isCustomerRecipe }.map { it.id }
        stored.recipes.clear()
        stored.additionalItems.clear()
        oldRecipes.forEach { recipe -> recipe.ingredients.toList().forEach { it.deleteFromRealm() }; recipe.deleteFromRealm() }
        oldItems.forEach { it.deleteFromRealm() }
        val recipes = list.recipes.orEmpty().map { recipeDb(it, it.id in customerIds) } + list.customerRecipes.orEmpty().map { recipeDb(it, true) }
        stored.recipes.addAll(keptRecipes + recipes.map(realm::copyToRealmOrUpdate))
        stored.additionalItems.addAll(keptItems + list.additionalItems.orEmpty().map { item ->
            realm.copyToRealmOrUpdate(ShoppingListAdditionalItemDb(localId = UUID.randomUUID().toString(), id = item.id.orEmpty(),
                name = item.name.orEmpty(), icon = item.icon, isOwned = item.isOwned == true, ownedTimestamp = item.ownedTimestamp,
                isSyncedIsOwned = true, isSyncedAdd = true, isSyncedEdit = true))
        })
    }

    private fun recipeDb(recipe: RecipeDto, isCustomerRecipe: Boolean): ShoppingListRecipeDb {
        val localRecipeId = UUID.randomUUID().toString()
        val ingredients = recipe.recipeIngredientGroups.orEmpty().map { group ->
            ShoppingListIngredientDb(localId = UUID.randomUUID().toString(), id = group.id.orEmpty(), localRecipeId = localRecipeId,
                recipeId = recipe.recipeId.orEmpty(), ingredientNotation = group.ingredientNotation.orEmpty(),
                quantity = group.quantity?.let { ShoppingListQuantityDb(from = it.from, to = it.to, value = it.value) },
                unitNotation = group.unitNotation, shoppingCategoryRef = group.shoppingCategoryRef.orEmpty(),
                ingredientRef = group.ingredientRef.orEmpty(), unitRef = group.unitRef.orEmpty(), icon = group.icon,
                optional = group.optional == true, isOwned = group.isOwned == true, ownedTimestamp = group.ownedTimestamp,
                isSyncedIsOwned = true, isSyncedAdd = true)
        }
        return ShoppingListRecipeDb(localId = localRecipeId, id = recipe.id.orEmpty(), recipeId = recipe.recipeId.orEmpty(),
            imageUrl = recipe.descriptiveAssetsDto?.firstOrNull()?.square, title = recipe.title.orEmpty(),
            ingredients = RealmList(*ingredients.toTypedArray()), isCustomerRecipe = recipe.isCustomerRecipe ?: isCustomerRecipe, isSyncedAdd = true)
    }

    private fun findAdditionalItem(realm: Realm, localId: String): ShoppingListAdditionalItemDb? =
        realm.where(ShoppingListAdditionalItemDb::class.java).equalTo("localId", localId).findFirst()

    /** The one stored list, created on the first write. */
    private fun shoppingList(realm: Realm): ShoppingListDb =
        realm.where(ShoppingListDb::class.java).findFirst() ?: realm.copyToRealm(ShoppingListDb())

    private fun write(change: (Realm) -> Unit): Completable =
        databaseProvider.realm().map { realm -> realm.executeTransaction { change(it) } }.ignoreElement()
            .doOnComplete { changes.onNext(Unit) }
}
