/*
 * Customer recipe repository that syncs recipes and their config from the home data into a Realm
 * data source or shared preferences, and reads them back. Work is built as lazy RxJava chains
 * whose steps are CustomerRecipesFunction instances told apart by a step number. When the fint
 * flag is on, fetchRecipes and loadRecipesConfig first sync from the home, then call themselves
 * with the flag off to read the local copy. Several members cast injected dependencies to concrete
 * classes, which fail at runtime if other implementations are supplied.
 */
package a_plugin

import com.evromex.android.customerrecipes.data.CustomerRecipesCollectionDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

class CustomerRecipesRepository2(
    val mapper: CustomerRecipeMapper,
    val privilegesMapper: PrivilegesMapper,
    val importOptionsMapper: RecipeImportOptionsMapper,
    val customerRecipesDbDataSource: CustomerRecipesDbDataSource,
    val api: CustomerRecipeApi,
    val moshi: Moshi,
    val homeRepository: ScsHomeLoader,
    val foundationRepository: ScsHomeLoader,
    val keyValueRepository: KeyValueRepository,
) : CustomerRecipesRepository {

    /**
     * Loads every stored recipe, passes them with the data source to ClearRecipesFunction, then
     * keeps only completion or error and drops the mapped value.
     */
    override fun clearAll(): Completable {
        val dataSource = customerRecipesDbDataSource as RealmCustomerRecipesDataSource
        return (dataSource.dao as CustomerRecipeDao).loadAll()
            .map(ClearRecipesFunction(dataSource))
            .ignoreElement()
    }

    /**
     * With the flag on, the home sync runs first and the stream then comes from the local DAO;
     * with it off, the DAO is read directly, so the recursion is one level deep.
     */
    fun fetchRecipes(fintEnabled: Boolean): Flowable {
        return if (fintEnabled) {
            // The number tells the shared function which step it performs
            val recipeCollection = SingleFlatMap(homeRepository.observeHome(), CustomerRecipesFunction(this, 0))
            val syncRecipes: Completable =
                FlatMapCompletableSingle(recipeCollection, CustomerRecipesFunction(this, 1))
            // The local stream is subscribed only after the sync completes; a sync error ends the
            // Flowable with no local data.
            syncRecipes.andThen(fetchRecipes(fintEnabled = false))
        } else {
            val dataSource = customerRecipesDbDataSource as RealmCustomerRecipesDataSource
            (dataSource.dao as CustomerRecipeDao).observeAll().flatMap(DataSourceFunction(dataSource, 2))
        }
    }

    /**
     * Maps each DTO recipe to a RecipeItem in order and hands the whole list to function; an empty
     * collection still calls function with an empty list.
     */
    fun mapCollection(
        collection: CustomerRecipesCollectionDto,
        function: (List<RecipeItem>) -> Completable
    ): Completable {
        val recipeItems = collection.customerRecipes.map { mapper.toRecipeItem(it) }
        return function.invoke(recipeItems)
    }

    /**
     * Resolves the collection for the given ids from the home, loads its recipes, then maps them
     * in a last step; none of it runs until the result is subscribed.
     */
    fun loadRecipesByIds(recipeIds: List<String>): MappedSingle {
        val recipeCollection = SingleFlatMap(homeRepository.observeHome(), RecipeIdsFunction(0, recipeIds, this))
        val recipes = SingleFlatMap(recipeCollection, CustomerRecipesFunction(this, 2))
        return recipes.map(CustomerRecipesFunction(this, 7))
    }

    /**
     * With the flag on, the config is fetched from the home and saved, and that save is combined
     * through DelayedMaybe with the local read made by calling this method with the flag off.
     */
    fun loadRecipesConfig(fintEnabled: Boolean): MaybeResult {
        return if (fintEnabled) {
            val recipesConfig = SingleFlatMap(homeRepository.observeHome(), CustomerRecipesFunction(this, 3))
            val saveConfig = FlatMapCompletableSingle(recipesConfig, CustomerRecipesFunction(this, 4))
            DelayedMaybe(loadRecipesConfig(false), saveConfig)
        } else {
            // Checks whether the config key is stored and passes that result to ConfigFunction;
            // the cast needs keyValueRepository to be the SharedPreferences-backed class.
            val preferencesRepository = keyValueRepository as SharedPreferencesKeyValueRepository
            FlatMapMaybeSingle(
                preferencesRepository.preferences.contains(CUSTOMER_RECIPES_CONFIG_KEY),
                ConfigFunction(this, true, 6)
            )
        }
    }

    /**
     * Maps the collection to recipe items with step 8, then flat-maps them with step 9; nothing
     * runs until subscribed.
     */
    fun withRecipeCollection(source: CollectionSingle): SingleFlatMap {
        val recipeItems = source.map(CustomerRecipesFunction(this, 8))
        return SingleFlatMap(recipeItems, CustomerRecipesFunction(this, 9))
    }

    companion object {
        const val DEFAULT_VERSION = 0
        /**
         * Key whose presence the local config read checks.
         */
        private const val CUSTOMER_RECIPES_CONFIG_KEY = "customer recipes config"
    }

}
