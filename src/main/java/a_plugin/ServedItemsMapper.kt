/*
 * Pairs served cards with recipe information, fetching it only for the distinct ids of recipe
 * cards and falling back to id-only results when the fetch fails.
 */
package a_plugin

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function as RxFunction

class ServedItemsMapper(
    private val deps: ServedRecipesDependencies
) : RxFunction<List<CardContent>, Single<EvromexServedItemsWrapper>> {

    override fun apply(
        servedItems: List<CardContent>
    ): Single<EvromexServedItemsWrapper> {

        val recipeCards = servedItems.filterIsInstance<CardContent.RecipeCard>()

        // With no recipe cards, no fetch is made, and the wrapper keeps the original list with
        // empty information.
        if (recipeCards.isEmpty()) {
            return Single.just(
                EvromexServedItemsWrapper(
                    servedItems = servedItems,
                    recipeInformation = emptyList()
                )
            )
        }

        // distinct keeps first-occurrence order, e.g. ids 3, 1, 3 request 3 and 1.
        val recipeIds = recipeCards
            .map(CardContent.RecipeCard::recipeId)
            .toList()
            .distinct()

        // A failed fetch gives one SearchResult holding only its id for each distinct id.
        return deps.loadRecipesInformationUseCase.fetchRecipes(recipeIds)
            .onErrorReturnItem(
                recipeIds.map { recipeId ->
                    SearchResult(
                        id = recipeId
                    )
                }
            )
            .map { EvromexServedItemsWrapper(servedItems, it) }
    }
}
