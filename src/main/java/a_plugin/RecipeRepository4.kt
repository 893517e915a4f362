/*
 * Serves recipes from dbDataSource and the home repository as RxJava sources. Each method casts
 * dbDataSource to RecipeDbDataSourceImpl, so any other implementation throws ClassCastException.
 * Reads recover from failure through RecipeIdFunction or substitute sources. The write paths open
 * a realm, apply one function to it and keep only completion.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

class RecipeRepositoryImpl(
    val recipeDtoToDetailsMapper: RecipeDtoToDetailsMapper,
    val recipeVariantDtoToDomainMapper: RecipeVariantDtoToDomainMapper,
    val api: RecipeApi,
    val dbDataSource: RecipeDbDataSource,
    val recipeHomeRepository: RecipeHomeRepository,
    val recentlyViewedOfflineAvailable: RecentlyViewedOfflineAvailable
) : RecipeRepository {

    fun getRecipe(recipeId: String): ErrorResumingSource {
        val cached = (dbDataSource as RecipeDbDataSourceImpl).getRecipe(recipeId)
        val transformed = TransformedSingle(cached, SharedFunctions.RECIPE_RESULT)
        // a failed local lookup is resumed by the recipe id function
        return ErrorResumingSource(transformed, RecipeIdFunction(this, recipeId, 1))
    }

    /**
     * The result of ClearRecipesFunction is dropped, so callers see only completion or an error.
     */
    override fun clearAll(): Completable =
        ignoreElement(
            ((dbDataSource as RecipeDbDataSourceImpl).realmSource as RealmProvider).openRealmSingle()
                .map(ClearRecipesFunction.INSTANCE),
            "ignoreElement(...)"
        )

    /**
     * getRecipe is called twice: the first result feeds the leading cached stream, the second is
     * used only as the replacement when the refreshed chain fails.
     */
    fun observeRecipe(recipeId: String): ConcatArrayFlowable {
        val localDataSource = dbDataSource
        val cached = (localDataSource as RecipeDbDataSourceImpl).getRecipe(recipeId).toFlowable()
        // a failing local lookup completes empty instead of erroring
        val cachedOrEmpty = OnErrorNextFlowable(cached, JustValueFunction(EmptyFlowable.INSTANCE))
        val home = recipeHomeRepository.getHome()
        val mapped = SingleFlatMap(home, RecipeIdFunction(this, recipeId, 2)).map(RecipeFunction(this, 0))
        val refreshed = SingleFlatMap(mapped, RecipeIdFunction(this, recipeId, 4))
        val fallback = localDataSource.getRecipe(recipeId)
        // The cached stream comes first in the array and the refreshed one second.
        val sources = arrayOf<RxPublisher>(
            cachedOrEmpty,
            ResumeNextSingle(refreshed, JustValueFunction(fallback)).toFlowable()
        )
        return ConcatArrayFlowable(sources, false)
    }

    fun saveRecipe(recipeDetails: RecipeDetails): IgnoreElementCompletable {
        val localDataSource = dbDataSource as RecipeDbDataSourceImpl
        return ignoreElement(
            (localDataSource.realmSource as RealmProvider).openRealmSingle()
                .map(SaveRecipeFunction(localDataSource, recipeDetails)),
            "ignoreElement(...)"
        )
    }
}
