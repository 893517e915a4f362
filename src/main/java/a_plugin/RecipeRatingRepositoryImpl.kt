/*
 * Implements RecipeRatingRepository on top of the user and aggregated rating APIs, a mapper and a
 * home loader. The shown helper fills a link's recipeId placeholder through resolveLink.
 */
package a_plugin

import com.garrorio.datacomponents.android.network.home.LinkDto

class RecipeRatingRepositoryImpl(
    private val userRecipeRatingApi: RecipeRatingApi,
    private val aggregatedRecipeRatingApi: AggregatedRecipeRatingApi,
    private val mapper: RecipeRatingMapper,
    private val homeRepository: ScsHomeLoader,
) : RecipeRatingRepository {

    private companion object {
        /**
         * This key in the substitution map is paired with the recipe id.
         */
        const val RECIPE_ID_LINK_KEY = "recipeId"
    }

    // Resolves the link template with the recipe id filled in.
    private fun recipeLinkUrl(link: LinkDto, recipeId: String): String =
        resolveLink(link, mapOf(RECIPE_ID_LINK_KEY to recipeId), 2)
}
