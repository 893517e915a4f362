package a_plugin

import com.evromex.android.recipe.data.AggregatedRecipeRatingDto
import retrofit2.http.GET
import retrofit2.http.Url

interface RecipeRatingApi {
    @GET
    fun fetchAggregatedRating(@Url ratingUrl: String): SingleResult<AggregatedRecipeRatingDto>
}
