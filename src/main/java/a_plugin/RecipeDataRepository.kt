package a_plugin

import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/** A recipe's rating by all users ("rating:aggregated-rating-recipe"): its average and count, 0 while none is stored. */
class RecipeDataRepository(private val requestClient: RequestClient) {
    fun loadAggregatedRating(recipeId: String): Single<AggregatedRecipeRating> = Single.fromCallable {
        val rating = requestClient.json("rating:aggregated-rating-recipe", mapOf("recipeId" to recipeId)) as JSONObject
        AggregatedRecipeRating(rating.optDouble("rating", 0.0).toFloat(), rating.optInt("numberOfRatings"))
    }
}
