package a_plugin

import com.evromex.android.recipe.data.AggregatedRecipeRatingDto
import retrofit2.http.GET

interface RecipeRatingApi {
    @GET
    fun fetchAggregatedRating(@Url2 ratingUrl: String): SingleResult<AggregatedRecipeRatingDto>
}
