package a_plugin

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import java.io.IOException

/**
 * The address of a created recipe's scaling page: the created recipes' "customer-recipes:scale-recipe-page" link
 * for the recipe; a link that cannot be resolved fails with [IOException].
 */
class LoadRecipeScalingUrlUseCase(private val requestClient: RequestClient) {

    fun load(recipeId: String): Single<String> = Single.fromCallable {
        val link = "customer-recipes:scale-recipe-page"
        when (val outcome = runBlocking { requestClient.request(link, pathParams = mapOf("recipeId" to recipeId)) { Outcome.Success(it) } }) {
            is Outcome.Success -> outcome.value
            is Outcome.Failure -> throw IOException("$link: $outcome")
        }
    }
}
