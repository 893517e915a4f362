package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * Alternatives to a recipe: the recipes the search ("search:searchapi") finds in its categories,
 * language, markets and countries, less the recipe itself.
 */
class LoadAlternativeRecipeUseCase(private val requestClient: RequestClient) {
    operator fun invoke(categories: String, language: String, recipeId: String, markets: List<String>, targetCountries: List<String>): Single<List<RecipeSummary>> =
        Single.fromCallable {
            val query = mapOf("categories" to categories, "language" to language, "markets" to markets.joinToString(","), "countries" to targetCountries.joinToString(","))
            recipeSummaries(requestClient.json("search:searchapi", queryParams = query)).filter { it.id != recipeId }
        }
}
