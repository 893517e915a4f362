package a_plugin

import io.reactivex.rxjava3.core.Single

/** The recipes the recommender ("recommender:mobile_simrec") finds similar to a recipe. */
class SimRecommendationsRepository(private val requestClient: RequestClient) {
    fun load(recipeId: String): Single<List<RecipeSummary>> = Single.fromCallable {
        recipeSummaries(requestClient.json("recommender:mobile_simrec", queryParams = mapOf("recipeId" to recipeId))).filter { it.id != recipeId }
    }
}
