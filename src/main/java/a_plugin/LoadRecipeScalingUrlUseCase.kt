package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * The address of a created recipe's scaling page: the created recipes' "customer-recipes:scale-recipe-page" link
 * for the recipe; a link that cannot be resolved fails as [ResolveUrlUseCase] does.
 */
class LoadRecipeScalingUrlUseCase(private val resolveUrlUseCase: ResolveUrlUseCase) {

    fun load(recipeId: String): Single<String> =
        resolveUrlUseCase.resolve("customer-recipes:scale-recipe-page", mapOf("recipeId" to recipeId))
}
