/*
 * Declares Retrofit calls that fetch and submit a user's recipe rating, returning RxJava types.
 */
package a_plugin

import com.evromex.android.recipe.data.UserRecipeRatingDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.Url

interface RecipeRatingApi2 {
    @GET
    fun getUserRating(
        @Url ratingUrl: String,
    ): Single<UserRecipeRatingDto>

    /**
     * The DTO is sent as the body; only completion or an error comes back.
     */
    @POST
    fun submitRating(
        @Url ratingUrl: String,
        @Body userRecipeRating: UserRecipeRatingDto,
    ): Completable
}
