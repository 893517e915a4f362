package a_plugin

import com.evromex.android.recipe.data.UserRecipeRatingDto
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Body

/**
 * Both calls take the rating URL as an argument rather than a fixed path.
 */
interface RecipeRatingApi2 {
    @GET
    fun getUserRating(
        @Url2 ratingUrl: String,
    ): SingleResult<UserRecipeRatingDto>

    @POST
    fun submitRating(
        @Url2 ratingUrl: String,
        @Body userRecipeRating: UserRecipeRatingDto,
    ): Completable2
}
