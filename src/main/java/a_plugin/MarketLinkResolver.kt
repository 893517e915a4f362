package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * Combines the market url with the link resolved for a recipe.
 */
class MarketLinkResolver(
    private val resolveUrlUseCase: ResolveUrlUseCase,
    private val loadMarketUrlUseCase: LoadMarketUrlUseCase
) {

    fun resolveMarketLink(linkIdentifier: String, recipeId: String): Single {
        // Casts loadMarketUrlUseCase to LoadMarketUrlUseCaseImpl, so any other implementation
        // throws ClassCastException; recipeId is passed under the key id.
        return Single.zip(
            (loadMarketUrlUseCase as LoadMarketUrlUseCaseImpl).load(),
            resolveUrlUseCase.resolve(linkIdentifier, mapOf("id" to recipeId)),
            MappingFunction.joinUrls
        )
    }
}
