package a_plugin

import com.evromex.android.customerrecipes.data.CustomerRecipeCreateRequestDto
import com.evromex.android.customerrecipes.data.CustomerRecipeImportRequestDto
import com.evromex.android.customerrecipes.data.CustomerRecipeResponseDto
import com.evromex.android.customerrecipes.data.ImportError
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

/**
 * The created recipes' part of the app's server (the "customer-recipes" area of the environment's
 * server): creating a recipe by its name, importing one from a web address, the config and the
 * tutorial course. A refused request fails with [ServerErrorException] (the error body's code and,
 * for a reached limit, the limit).
 */
class CustomerRecipesClient(private val areaHome: AreaHomeClient) {

    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()

    fun createRecipe(name: String): Single<CustomerRecipe> =
        post(moshi.adapter(CustomerRecipeCreateRequestDto::class.java).toJson(CustomerRecipeCreateRequestDto(name)))

    fun importRecipe(url: String): Single<CustomerRecipe> =
        post(moshi.adapter(CustomerRecipeImportRequestDto::class.java).toJson(CustomerRecipeImportRequestDto(url)))

    /** The created recipes' config (the recipe limit and the privileges), as the server sends it. */
    fun loadConfig(): Single<String> = Single.fromCallable {
        areaHome.request("GET", areaHome.link(AREA, "customer-recipes:config"), null)
    }

    fun loadTutorialCourseUrl(): Single<String> = Single.fromCallable { areaHome.link(AREA, "customer-recipes:tutorial-course") }

    private fun post(body: String): Single<CustomerRecipe> = Single.fromCallable {
        val connection = URL(areaHome.link(AREA, "customer-recipes:recipe-create")).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            val status = connection.responseCode
            if (status !in 200..299) {
                val error = connection.errorStream?.use { it.readBytes().decodeToString() }
                    ?.let { runCatching { moshi.adapter(ImportError::class.java).fromJson(it) }.getOrNull() }
                val kind = error?.code?.fromNutritionValue() ?: NutritionKind.OTHER
                // A reached limit carries the limit the config sets, which the error state names.
                throw ServerErrorException(kind, if (kind == NutritionKind.RECIPE_LIMIT_REACHED) recipeLimit() else null)
            }
            val response = connection.inputStream.use { it.readBytes().decodeToString() }
            CustomerRecipeMapper.toRecipeItem(moshi.adapter(CustomerRecipeResponseDto::class.java).fromJson(response)!!)
        } finally {
            connection.disconnect()
        }
    }

    private fun recipeLimit(): Int? = JSONObject(loadConfig().blockingGet()).optInt("recipeLimit").takeIf { it > 0 }

    private companion object {
        const val AREA = "customer-recipes"
    }
}
