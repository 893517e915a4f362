package a_plugin

import com.evromex.android.customerrecipes.data.CustomerRecipeCreateRequestDto
import com.evromex.android.customerrecipes.data.CustomerRecipeImportRequestDto
import com.evromex.android.customerrecipes.data.CustomerRecipeResponseDto
import com.evromex.android.customerrecipes.data.ImportError
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject
import java.util.Date

/**
 * The created recipes' part of the app's server (the "customer-recipes" area of the environment's
 * server): creating a recipe by its name, importing one from a web address, the config and the
 * tutorial course. A refused request fails with [ServerErrorException] (the error body's code and,
 * for a reached limit, the limit).
 */
class CustomerRecipesClient(private val requestClient: RequestClient) {

    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()

    fun createRecipe(name: String): Single<CustomerRecipe> =
        post(moshi.adapter(CustomerRecipeCreateRequestDto::class.java).toJson(CustomerRecipeCreateRequestDto(name)))

    fun importRecipe(url: String): Single<CustomerRecipe> =
        post(moshi.adapter(CustomerRecipeImportRequestDto::class.java).toJson(CustomerRecipeImportRequestDto(url)))

    /** The created recipes' config (the recipe limit and the privileges), as the server sends it. */
    fun loadConfig(): Single<String> = Single.fromCallable { requestClient.send(requestClient.url("customer-recipes:config")) }

    fun loadTutorialCourseUrl(): Single<String> = Single.fromCallable { requestClient.url("customer-recipes:tutorial-course") }

    private fun post(body: String): Single<CustomerRecipe> = Single.fromCallable {
        val response = requestClient.send(requestClient.url("customer-recipes:recipe-create"), body) { failure ->
            val error = runCatching { moshi.adapter(ImportError::class.java).fromJson(failure.body) }.getOrNull()
            val kind = error?.code?.fromNutritionValue() ?: NutritionKind.OTHER
            // A reached limit carries the limit the config sets, which the error state names.
            ServerErrorException(kind, if (kind == NutritionKind.RECIPE_LIMIT_REACHED) recipeLimit() else null)
        }
        CustomerRecipeMapper.toRecipeItem(moshi.adapter(CustomerRecipeResponseDto::class.java).fromJson(response)!!)
    }

    private fun recipeLimit(): Int = JSONObject(loadConfig().blockingGet()).optInt("recipeLimit")
}
