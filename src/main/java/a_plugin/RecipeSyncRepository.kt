/*
 * Keeps shopping-list recipes and extra items in step between the local database and the server,
 * and forwards the rest of ShoppingListStore to dbDataSource. Most write paths first run a remote
 * step chained off homeRepository.observeHome(), then a local database step through concatWith.
 * The local step is therefore subscribed only after the remote one completes, and it is skipped if
 * the remote step fails. refresh shares one run of syncAllPendingChanges among concurrent callers.
 * Several methods cast dbDataSource to ShoppingListLocalDataSource and its databaseProvider to
 * ShoppingListDatabaseProvider, so any other implementation fails with ClassCastException.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDistinctUntilChanged

class RecipeSyncRepository(
    val api: ShoppingListApi,
    val whiskApi: OrderIngredientsWithServiceWhiskApi,
    val northforkApi: OrderIngredientsApi,
    val homeRepository: ScsHomeLoader,
    val northforkHomeRepository: ScsHomeLoader,
    val orderIngredientWithServiceWhiskUrl: String,
    val marketCountryRepository: MarketCountryRepository,
    val dbDataSource: ShoppingListRepository3,
    val mapper: ShoppingListMapper,
    val additionalItemMapper: AdditionalItemMapper,
    val firebaseTracker: AnalyticsTrackerHolder
) : ShoppingListStore by dbDataSource {

    companion object {
        const val INITIAL = 0

        @JvmStatic
        fun deleteRecipesByIds(
            repository: RecipeSyncRepository,
            recipes: List<AdditionalItemModificationModel>
        ): Completable {
            // Remote deletion is keyed by the server id (ingredientId), not by the local id as in
            // deleteRecipesLocally.
            val recordIds = recipes.map { it.ingredientId }
            // The home is mapped to a Single through HomeIdsStep using the server ids, and the
            // Completable from HomeItemsStep then runs with the full models.
            return repository.homeRepository.observeHome()
                .flatMap(HomeIdsStep<Single<Any>>(repository, recordIds, 0))
                .flatMapCompletable(HomeItemsStep(repository, recipes, 3))
        }

        @JvmStatic
        fun updateRecipes(
            repository: RecipeSyncRepository,
            recipes: List<ShoppingListRecipeModel>
        ): Completable {
            // This has the same two-stage shape as deleteRecipesByIds, but both stages receive the
            // full recipe models.
            return repository.homeRepository.observeHome()
                .flatMap(HomeItemsStep<Single<Any>>(repository, recipes, 4))
                .flatMapCompletable(HomeItemsStep(repository, recipes, 5))
        }

        @JvmStatic
        fun deleteMarkedItems(
            repository: RecipeSyncRepository,
            recipes: List<ShoppingListRecipeModel>
        ): Completable {
            val recipeIds = recipes.map { it.id }
            val remote = repository.homeRepository.observeHome()
                .flatMapCompletable(HomeIdsStep(repository, recipeIds, 2))
            val dataSource = repository.dbDataSource as ShoppingListLocalDataSource
            val local = (dataSource.databaseProvider as ShoppingListDatabaseProvider).database()
                .map(RecipeIdsDatabaseFunction(recipeIds, dataSource))
                .ignoreElement()
            // The database step for the same ids starts only after the server step completes, so a
            // remote failure leaves the local rows in place.
            return remote.concatWith(local)
        }
    }

    /** The sync running now: the container and its tab ask at once as the list opens, and share it (pending items go once). */
    private var running: Completable? = null

    /** The tabs' sync as they bind (SyncShoppingListUseCase): what is pending goes to the server, then its list is stored. */
    override fun refresh(): Completable = Completable.defer {
        // defer moves this check to subscription time. Under the lock, a live run is reused;
        // otherwise a new one is cached and stored. cache gives every subscriber one shared
        // upstream subscription. doFinally sits before cache, so it clears running once that run
        // ends. For example, two subscribers arriving together get one sync, and a refresh after
        // it completes starts a new one.
        synchronized(this) { running ?: syncAllPendingChanges().doFinally { synchronized(this) { running = null } }.cache().also { running = it } }
    }

    override fun clearAll(): Completable {
        val dataSource = dbDataSource as ShoppingListLocalDataSource
        // No homeRepository step is chained here, unlike the delete methods.
        return (dataSource.databaseProvider as ShoppingListDatabaseProvider).database()
            .map(ClearAllDatabaseFunction(dataSource))
            .ignoreElement()
    }

    fun loadHomeData(): Single<*> {
        return homeRepository.observeHome().flatMap(HomeSyncStep<Single<Any>>(this, 2))
    }

    fun withErrorFallback(input: Completable, methodName: String): Completable {
        // The error first goes to SyncErrorConsumer, tagged with methodName, and is then replaced
        // by whatever ErrorResumeFunction returns. This way each sync stage reports under its own
        // name.
        return input.doOnError(SyncErrorConsumer(1, this, methodName))
            .onErrorResumeNext(ErrorResumeFunction.INSTANCE)
    }

    fun observeLocalRecipes(): Flowable<*> {
        val dataSource = dbDataSource as ShoppingListLocalDataSource
        val recipes = (dataSource.databaseProvider as ShoppingListDatabaseProvider).databaseUpdates()
            .map(DatabaseQueryFunction(dataSource, 3))
        // Consecutive equal query results are dropped, using the whole result as the key and
        // equals to compare. For example, results [a, b], [a, b], [a] emit only [a, b] and then
        // [a].
        return FlowableDistinctUntilChanged(recipes, KeySelectors.IDENTITY, Comparers.EQUALS)
            .map(RecipeListMapFunction.INSTANCE)
    }

    fun deleteRecipesLocally(recipes: List<AdditionalItemModificationModel>): Completable {
        val completable = homeRepository.observeHome().flatMapCompletable(HomeItemsStep(this, recipes, 1))

        // The remote step works from the models, while the local update is keyed by localId.
        val recipeIds = recipes.map { it.localId }
        return completable.concatWith(
            (dbDataSource as ShoppingListLocalDataSource).updateAdditionalItems(
                recipeIds,
                AdditionalItemUpdateFunction(21)
            )
        )
    }

    fun syncAddedItems(recipes: List<AdditionalItemModificationModel>): Completable {
        val recipeIds = recipes.map { it.localId }
        // Remote addition is keyed by item names, while the local step that follows uses the local
        // ids.
        val completable = homeRepository.observeHome().flatMapCompletable(HomeIdsStep(this, recipes.map { it.name }, 1))
        val dataSource = dbDataSource as ShoppingListLocalDataSource
        return completable.concatWith(
            (dataSource.databaseProvider as ShoppingListDatabaseProvider).database()
                .map(AdditionalItemIdsDatabaseFunction(recipeIds, dataSource))
                .ignoreElement()
        )
    }

    fun deleteItemsLocally(recipes: List<AdditionalItemModificationModel>): Completable {
        val completable = homeRepository.observeHome().flatMapCompletable(HomeItemsStep(this, recipes, 0))

        val additionalItemsId = recipes.map { it.localId }
        return completable.concatWith(
            (dbDataSource as ShoppingListLocalDataSource).updateAdditionalItems(
                additionalItemsId,
                AdditionalItemUpdateFunction(20)
            )
        )
    }

    fun deleteIngredients(
        ingredients: List<IngredientItemId>
    ): Completable {
        val completable = homeRepository.observeHome().flatMapCompletable(HomeItemsStep(this, ingredients, 2))
        // Each ingredient contributes all of its item ids. For example, ingredients with items [1,
        // 2] and [3] give [1, 2, 3].
        val ingredientIds = ingredients.map { ingredient -> ingredient.items.map { it.id } }.flatten()
        val dataSource = dbDataSource as ShoppingListLocalDataSource
        return completable.concatWith(
            (dataSource.databaseProvider as ShoppingListDatabaseProvider).database()
                .map(IngredientIdsDatabaseFunction(ingredientIds, dataSource))
                .ignoreElement()
        )
    }

    override fun syncAllPendingChanges(): Completable {
        val dataSource = dbDataSource as ShoppingListLocalDataSource
        val databaseProvider = dataSource.databaseProvider as ShoppingListDatabaseProvider

        // Stages run one after another through concatWith, each wrapped in withErrorFallback under
        // its own name. The order is recipe deletions, recipe additions, extra-item deletions,
        // additions and edits, then owned states.
        val recipesMarkedForDeletion = databaseProvider.database()
            .map(DatabaseQueryFunction(dataSource, 2))
            .flatMapCompletable(HomeSyncStep(this, 5))
        val syncRecipesMarkedForDeletion =
            withErrorFallback(recipesMarkedForDeletion, "loadAndSyncRecipesMarkedForDeletion")

        val recipesNotSyncedAdd = databaseProvider.database()
            .map(DatabaseQueryFunction(dataSource, 1))
            .flatMapCompletable(HomeSyncStep(this, 4))
        val syncRecipesNotSyncedAdd =
            withErrorFallback(recipesNotSyncedAdd, "loadAndSyncRecipesIsSyncedAddStateFalse")
        val recipesSynced = syncRecipesMarkedForDeletion.concatWith(syncRecipesNotSyncedAdd)

        // Extra items are selected by a flag name and value, and the name strings are passed on as
        // given.
        val deleteAdditionalItems = dataSource.findAdditionalItemsByFlag("markedForDeletion", true)
            .flatMapCompletable(HomeSyncStep(this, 14))
        val deletedItemsSynced =
            recipesSynced.concatWith(withErrorFallback(deleteAdditionalItems, "syncDeleteAdditionalItems"))

        val addAdditionalItems = dataSource.findAdditionalItemsByFlag("isSyncedAdd", false)
            .flatMapCompletable(HomeSyncStep(this, 13))
        val addedItemsSynced =
            deletedItemsSynced.concatWith(withErrorFallback(addAdditionalItems, "syncAddAdditionalItems"))

        val editAdditionalItems = dataSource.findAdditionalItemsByFlag("isSyncedEdit", false)
            .flatMapCompletable(HomeSyncStep(this, 15))
        val editedItemsSynced =
            addedItemsSynced.concatWith(withErrorFallback(editAdditionalItems, "syncEditAdditionalItems"))

        val isOwnedItems = dataSource.findAdditionalItemsByFlag("isSyncedIsOwned", false)
            .flatMapCompletable(HomeSyncStep(this, 16))
        val isOwnedRecipes = databaseProvider.database()
            .map(DatabaseQueryFunction(dataSource, 0))
            .flatMapCompletable(HomeSyncStep(this, 17))
        // Owned states of items and recipes run concurrently. merge completes when both complete
        // and fails if either fails, and that failure goes through the stage's fallback.
        val isOwnedStates = Completable.merge(listOf<Completable>(isOwnedItems, isOwnedRecipes))
        val isOwnedStatesSynced =
            editedItemsSynced.concatWith(withErrorFallback(isOwnedStates, "syncIsOwnedStates"))

        // The completion action runs only after every stage, and doOnEvent then sees both
        // completion and any error that reaches this point.
        return isOwnedStatesSynced
            .concatWith(CompletableFromAction(SyncCompletionAction(this, 8)))
            .doOnEvent(SyncEventConsumer(this, 14)::accept)
    }
}
