package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * The address of a created recipe's page: the created recipes' "customer-recipes:recipe-details" link for the
 * recipe, and of its public page, which a share hands on ("customer-recipes.fint:recipe-details-public"); a link that cannot be resolved fails as [ResolveUrlUseCase] does.
 */
class LoadCustomerRecipeDetailUrlUseCase(private val resolveUrlUseCase: ResolveUrlUseCase) {

    fun load(recipeId: String): Single<String> =
        resolveUrlUseCase.resolve("customer-recipes:recipe-details", mapOf("recipeId" to recipeId))

    fun loadPublic(recipeId: String): Single<String> =
        resolveUrlUseCase.resolve("customer-recipes.fint:recipe-details-public", mapOf("recipeId" to recipeId))
}
