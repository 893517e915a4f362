/*
 * Acts as an RxJava Function whose behaviour is chosen by kind. The branches save a recipe,
 * download a recipe and then save it, fetch details or variants through URLs built from home
 * links, or combine a fetched recipe with the stored one. Each branch casts the payload to the
 * type it expects.
 */
package a_plugin

import com.evromex.android.foundation.data.home.recipe.RecipeHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.functions.Function

class RecipeTransformer(
    val repository: RecipeRepositoryImpl,
    val id: String,
    val kind: Int,
) : Function<Any, Any> {

    /**
     * Creates kind 0, the save step that kind 1 chains after observing the recipe.
     */
    constructor(id: String, repository: RecipeRepositoryImpl) : this(repository, id, 0)

    override fun apply(payload: Any): Any = when (kind) {
        0 -> {
            val recipeDetails = payload as RecipeDetails
            AppLogger.log("save downloaded recipe $id")
            repository.saveRecipe(recipeDetails)
        }

        1 -> {
            AppLogger.log("download recipe $id")
            repository.observeRecipe(id)
                .flatMapCompletable(RecipeTransformer(id, repository))
        }

        2 -> {
            val homeDto = payload as ScsHomeDto
            repository.recipeApi.fetchRecipeDetails(
                (homeDto.links as RecipeHomeLinksDto).recipeDetails.createWebUrl(mapOf("id" to id))
            )
        }

        // Variants are fetched by substituting the id as clusterId into the variants link, and the
        // results are mapped with RecipeMapper.
        3 -> {
            val homeDto = payload as ScsHomeDto
            repository.recipeApi.fetchRecipeVariants(
                (homeDto.links as RecipeHomeLinksDto).recipeVariants.createWebUrl(mapOf("clusterId" to id))
            ).map(RecipeMapper(repository, 1))
        }

        else -> {
            val fetchedRecipe = payload as RecipeDetails
            // Any kind other than 0 to 3 loads the stored recipe by id and chains two
            // RecipeUpdateStep stages, numbered 1 and 2, over it.
            val storedRecipe = (repository.recipeDao as RecipeDaoImpl).getById(id)
            val mapped = MappedSource(storedRecipe, RecipeUpdateStep(repository, fetchedRecipe, 1))
            ComposedSource(mapped, RecipeUpdateStep(repository, fetchedRecipe, 2))
        }
    }
}
