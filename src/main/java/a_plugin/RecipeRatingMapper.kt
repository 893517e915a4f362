/*
 * Function object that, given a home DTO, reads its rating links and fetches aggregated ratings
 * when mode is 0 or user ratings for any other mode, building the link through the repository with
 * the stored key.
 */
package a_plugin

import com.evromex.android.foundation.data.home.reciperating.RecipeRatingHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

class RecipeRatingMapper(
    val repository: RecipeRatingRepositoryImpl,
    val linkKey: String,
    val mode: Int,
) : Function6 {
    override fun apply(scsHomeDto: Any?): Any = when (mode) {
        0 -> {
            // The input must be a ScsHomeDto whose links are a RecipeRatingHomeLinksDto, otherwise
            // these casts throw ClassCastException.
            val links = (scsHomeDto as ScsHomeDto).links as RecipeRatingHomeLinksDto
            repository.aggregatedRatingsSource.fetch(
                RecipeRatingRepositoryImpl.buildLink(
                    repository,
                    links.aggregatedRecipeRatings,
                    this.linkKey,
                ),
            )
        }
        else -> {
            val links = (scsHomeDto as ScsHomeDto).links as RecipeRatingHomeLinksDto
            repository.userRatingsSource.fetch(
                RecipeRatingRepositoryImpl.buildLink(
                    repository,
                    links.userRatings,
                    this.linkKey,
                ),
            )
        }
    }
}
