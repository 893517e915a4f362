/*
 * Reads a feature flag and turns its value, together with the recipe id and nonce, into a
 * Completable through RecipeRmiCompletableMapper.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable

internal class RecipeRmiInteractor(
    private val repository: RecipeRepository
) {

    fun applyRecipe(recipeId: String, nonce: String): Completable {
        // Throws ClassCastException if the repository is another implementation.
        val repositoryImpl = repository as RecipeRepositoryImpl
        return (repositoryImpl.featureToggleRepository as FeatureToggleRepository)
            .isFeatureEnabled("featureToggleRMIMarkets")
            .flatMapCompletable(RecipeRmiCompletableMapper(repositoryImpl, nonce, recipeId, 1))
    }
}
