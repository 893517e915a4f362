package a_plugin

import com.evromex.android.foundation.data.home.shoppinglist.ShoppingListHomeLinksDto
import com.evromex.android.shoppinglist.data.AddAdditionalItemDto
import com.evromex.android.shoppinglist.data.AddRecipeRequestDto
import com.evromex.android.shoppinglist.data.AddRecipeResponseDto
import com.evromex.android.shoppinglist.data.EditAdditionalItemDto
import com.evromex.android.shoppinglist.data.EditAdditionalItemsDto
import com.evromex.android.shoppinglist.data.ItemOwnershipDto
import com.evromex.android.shoppinglist.data.RemoveAdditionalItemsRequestDto
import com.evromex.android.shoppinglist.data.RemoveRecipeInstancesRequestDto
import com.evromex.android.shoppinglist.data.SetAdditionalItemsIsOwnedStateRequestDto
import com.evromex.android.shoppinglist.data.SetIngredientsIsOwnedStateRequestDto
import com.evromex.android.shoppinglist.data.ShoppingListDto
import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/*
 * The steps of the shopping list's sync (RecipeSyncRepository), declared nowhere and written from their callers: the
 * server's calls go to the links of the pantry's home document (ScsHomeLoader "pantry") through ShoppingListApi, the
 * local ones to the list kept in Realm (ShoppingListLocalDataSource). A step's case is the int it is built with.
 */

typealias ShoppingListRepository3 = ShoppingListLocalDataSource
typealias ShoppingListDatabaseProvider = RealmProvider

/** The app's Realm, once. */
fun ShoppingListDatabaseProvider.database(): Single<Realm> = realm()

/** The app's Realm, each time it changes. */
fun ShoppingListDatabaseProvider.databaseUpdates(): Flowable<Realm> = realmFlowable()

/** Ordering the ingredients from a service (a Retrofit API the shopping list is given; the sync calls none of it). */
interface OrderIngredientsWithServiceWhiskApi

/** Ingredients of the list, by the ids of their stored items. */
data class IngredientItemId(val items: List<Item>) {
    data class Item(val id: String)
}

object KeySelectors {
    @JvmField val IDENTITY = Function<Any, Any> { it }
}

object Comparers {
    @JvmField val EQUALS = BiPredicate<Any, Any> { a, b -> a == b }
}

private fun links(home: Any?) = (home as ScsHomeDto<*>).links as ShoppingListHomeLinksDto

/** The shopping list's calls that the home document's links start, with these [ids] (names for case 1). */
class HomeIdsStep<R : Any>(private val repository: RecipeSyncRepository, private val ids: List<String>, private val case: Int) : Function<Any, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(home: Any): R = when (case) {
        // The additional items of these server ids are removed on the server; the home document is handed on.
        0 -> repository.api.removeAdditionalItems(links(home).removeAdditionalItems!!.href, RemoveAdditionalItemsRequestDto(ids)).toSingleDefault(home)
        1 -> repository.api.addAdditionalItem(links(home).addAdditionalItems!!.href, AddAdditionalItemDto(ids)).ignoreElement()
        else -> repository.api.removeRecipeInstances(links(home).removeRecipe!!.href, RemoveRecipeInstancesRequestDto(ids))
    } as R
}

/** The shopping list's calls for these [items] that the home document's links start (cases 0 to 4), and case 5's answer. */
class HomeItemsStep<R : Any>(private val repository: RecipeSyncRepository, private val items: List<*>, private val case: Int) : Function<Any, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): R = when (case) {
        0, 1 -> repository.api.removeAdditionalItems(links(input).removeAdditionalItems!!.href,
            RemoveAdditionalItemsRequestDto(items.map { (it as AdditionalItemModificationModel).ingredientId }))
        // The server has no call that takes a single ingredient off the list: it is taken off the stored list only.
        2 -> Completable.complete()
        // The items the server removed (case 0 of HomeIdsStep) leave the stored list.
        3 -> (repository.dbDataSource).updateAdditionalItems(items.map { (it as AdditionalItemModificationModel).localId }, AdditionalItemUpdateFunction(20))
        4 -> repository.api.addRecipe(links(input).shoppingListAddRecipes!!.href, AddRecipeRequestDto(items.map { (it as ShoppingListRecipeModel).recipeId }))
        // The server's recipes (answered in the order asked) give the stored ones their ids.
        else -> {
            val added = (input as AddRecipeResponseDto).recipeItems
            repository.dbDataSource.databaseProvider.database().map { realm ->
                realm.executeTransaction { r ->
                    items.forEachIndexed { i, model ->
                        r.where(ShoppingListRecipeDb::class.java).equalTo("localId", (model as ShoppingListRecipeModel).localId).findFirst()?.apply {
                            id = added.getOrNull(i)?.id.orEmpty()
                            isSyncedAdd = true
                        }
                    }
                }
            }.ignoreElement()
        }
    } as R
}

/** The stages of RecipeSyncRepository's sync, by case. */
class HomeSyncStep<R : Any>(private val repository: RecipeSyncRepository, private val case: Int) : Function<Any, R> {
    private val dataSource get() = repository.dbDataSource

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): R = when (case) {
        2 -> repository.api.getShoppingList(links(input).shoppingListHome!!.href)
        4 -> (input as List<ShoppingListRecipeModel>).ifEmpty { null }?.let { RecipeSyncRepository.updateRecipes(repository, it) } ?: Completable.complete()
        5 -> (input as List<ShoppingListRecipeModel>).ifEmpty { null }?.let { RecipeSyncRepository.deleteMarkedItems(repository, it) } ?: Completable.complete()
        13 -> (input as List<AdditionalItemModificationModel>).ifEmpty { null }?.let { repository.syncAddedItems(it) } ?: Completable.complete()
        14 -> (input as List<AdditionalItemModificationModel>).ifEmpty { null }?.let { repository.deleteItemsLocally(it) } ?: Completable.complete()
        // Edited and checked items the server holds (an item not added yet goes with its add).
        15 -> sent(input) { items ->
            repository.homeRepository.observeHome().flatMapCompletable { home ->
                repository.api.editAdditionalItems(links(home).editAdditionalItems!!.href, EditAdditionalItemsDto(items.map { EditAdditionalItemDto(it.ingredientId, it.name) }))
            }.concatWith(dataSource.updateAdditionalItems(items.map { it.localId }, AdditionalItemUpdateFunction(22)))
        }
        16 -> sent(input) { items ->
            repository.homeRepository.observeHome().flatMapCompletable { home ->
                repository.api.setAdditionalItemsOwnedState(links(home).setAdditionalItemsIsOwnedState!!.href,
                    SetAdditionalItemsIsOwnedStateRequestDto(items.map { ItemOwnershipDto(it.ingredientId, it.isOwned, it.ownedTimestamp) }))
            }.concatWith(dataSource.updateAdditionalItems(items.map { it.localId }, AdditionalItemUpdateFunction(23)))
        }
        // The checked or unchecked ingredients (DatabaseQueryFunction 0).
        else -> (input as List<ShoppingListIngredientDb>).filter { it.id.isNotEmpty() }.ifEmpty { null }?.let { ingredients ->
            repository.homeRepository.observeHome().flatMapCompletable { home ->
                repository.api.setIngredientsOwnedState(links(home).setIngredientsIsOwnedState!!.href,
                    SetIngredientsIsOwnedStateRequestDto(ingredients.map { ItemOwnershipDto(it.id, it.isOwned, it.ownedTimestamp) }))
            }.concatWith(dataSource.databaseProvider.database().map { realm ->
                realm.executeTransaction { r ->
                    ingredients.forEach { r.where(ShoppingListIngredientDb::class.java).equalTo("localId", it.localId).findFirst()?.isSyncedIsOwned = true }
                }
            }.ignoreElement())
        } ?: Completable.complete()
    } as R

    @Suppress("UNCHECKED_CAST")
    private fun sent(input: Any?, send: (List<AdditionalItemModificationModel>) -> Completable): Completable =
        (input as List<AdditionalItemModificationModel>).filter { it.ingredientId.isNotEmpty() }.ifEmpty { null }?.let(send) ?: Completable.complete()
}

/** The stored recipes the sync reads, by case: 0 the ingredients checked or unchecked since, 1 the recipes not added, 2 those to delete, 3 all. */
class DatabaseQueryFunction(private val dataSource: ShoppingListLocalDataSource, private val case: Int) : Function<Realm, Any> {
    override fun apply(realm: Realm): Any = if (case == 0) {
        realm.copyFromRealm(realm.where(ShoppingListIngredientDb::class.java).equalTo("isSyncedIsOwned", false).findAll())
    } else {
        val query = realm.where(ShoppingListRecipeDb::class.java)
        when (case) {
            1 -> query.equalTo("isSyncedAdd", false)
            2 -> query.equalTo("markedForDeletion", true)
            else -> query
        }.findAll().map(dataSource.recipeMapper::map)
    }
}

/** The recipes of these server ids leave the stored list. */
class RecipeIdsDatabaseFunction(private val ids: List<String>, private val dataSource: ShoppingListLocalDataSource) : Function<Realm, Any> {
    override fun apply(realm: Realm): Any = realm.executeTransaction { r ->
        ids.forEach { id ->
            r.where(ShoppingListRecipeDb::class.java).equalTo("id", id).findFirst()?.let { recipe ->
                recipe.ingredients.toList().forEach { it.deleteFromRealm() }
                recipe.deleteFromRealm()
            }
        }
    }
}

/** The additional items of these local ids are on the server: added. */
class AdditionalItemIdsDatabaseFunction(private val localIds: List<String>, private val dataSource: ShoppingListLocalDataSource) : Function<Realm, Any> {
    override fun apply(realm: Realm): Any = realm.executeTransaction { r ->
        localIds.forEach { r.where(ShoppingListAdditionalItemDb::class.java).equalTo("localId", it).findFirst()?.isSyncedAdd = true }
    }
}

/** The ingredients of these stored ids leave the stored list. */
class IngredientIdsDatabaseFunction(private val ids: List<String>, private val dataSource: ShoppingListLocalDataSource) : Function<Realm, Any> {
    override fun apply(realm: Realm): Any = realm.executeTransaction { r ->
        ids.forEach { r.where(ShoppingListIngredientDb::class.java).equalTo("id", it).findFirst()?.deleteFromRealm() }
    }
}

class ClearAllDatabaseFunction(private val dataSource: ShoppingListLocalDataSource) : Function<Realm, Any> {
    override fun apply(realm: Realm): Any = dataSource.clearAll().blockingAwait()
}

/** A change to a stored additional item the server has taken: 20 and 21 removed, 22 its name sent, 23 its checked state sent. */
class AdditionalItemUpdateFunction(private val case: Int) : Consumer<ShoppingListAdditionalItemDb> {
    override fun accept(item: ShoppingListAdditionalItemDb) {
        when (case) {
            20, 21 -> item.deleteFromRealm()
            22 -> item.isSyncedEdit = true
            else -> item.isSyncedIsOwned = true
        }
    }
}

@Suppress("UNCHECKED_CAST")
class RecipeListMapFunction private constructor() : Function<Any, List<ShoppingListRecipeModel>> {
    override fun apply(recipes: Any): List<ShoppingListRecipeModel> = recipes as List<ShoppingListRecipeModel>

    companion object {
        @JvmField val INSTANCE = RecipeListMapFunction()
    }
}

/** Reports a sync stage's error under its method name (case 1). */
class SyncErrorConsumer(private val case: Int, private val repository: RecipeSyncRepository, private val methodName: String) : Consumer<Throwable> {
    override fun accept(error: Throwable) = AppLogger.error("shopping list sync: $methodName failed", throwable = error)
}

/** A stage's error ends the stage only: the next ones run. */
class ErrorResumeFunction private constructor() : Function<Throwable, Completable> {
    override fun apply(error: Throwable): Completable = Completable.complete()

    companion object {
        @JvmField val INSTANCE = ErrorResumeFunction()
    }
}

/** After the changes are sent (case 8): the server's list is loaded and stored in place of the one it had sent. */
class SyncCompletionAction(private val repository: RecipeSyncRepository, private val case: Int) : Action {
    override fun run() {
        repository.loadHomeData().flatMapCompletable { repository.dbDataSource.storeShoppingList(it as ShoppingListDto) }.blockingAwait()
    }
}

/** The sync's end, completed (no error) or failed (case 14). */
class SyncEventConsumer(private val repository: RecipeSyncRepository, private val case: Int) {
    fun accept(error: Throwable?) = AppLogger.debug(if (error == null) "shopping list synced" else "shopping list sync failed: $error")
}
