package a_plugin

import com.evromex.android.recipe.data.RecipeDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Loads a recipe's details from the server: the "recipe:details" link of the recipe details home
 * document (the main home's "tmde2:recipe-details"), its "id" filled with the recipe's id, read as a RecipeDto and mapped by RecipeDetailsDtoMapper.
 * A recipe the server does not hold (an answer that is no recipe) or a failing request fails the
 * stream.
 */
class RecipeImageRepository(private val requestClient: RequestClient, private val mapper: RecipeDetailsDtoMapper) {

    private val adapter = Moshi.Builder().build().adapter(RecipeDto::class.java)

    operator fun invoke(recipeId: String): Flowable<RecipeDetails> = Single.fromCallable {
        val url = requestClient.url("recipe-details.recipe:details", pathParams = mapOf("id" to recipeId))
        mapper.map(adapter.fromJson(requestClient.send(url))!!)
    }.toFlowable()
}
