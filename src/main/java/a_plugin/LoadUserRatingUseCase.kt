package a_plugin

import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/** The user's own rating of a recipe ("rating:user-rating-recipe"); a recipe the user has not rated fails. */
class LoadUserRatingUseCase(private val requestClient: RequestClient) {
    operator fun invoke(recipeId: String): Single<Int> = Single.fromCallable {
        (requestClient.json("rating:user-rating-recipe", mapOf("recipeId" to recipeId)) as JSONObject).getInt("rating")
    }
}
