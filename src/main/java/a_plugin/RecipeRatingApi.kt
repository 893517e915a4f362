/*
 * Retrofit service that GETs an aggregated recipe rating from a full URL supplied per call,
 * returned as an Rx Single.
 */
package a_plugin

import com.evromex.android.recipe.data.AggregatedRecipeRatingDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface RecipeRatingApi {
    @GET
    fun fetchAggregatedRating(@Url ratingUrl: String): Single<AggregatedRecipeRatingDto>
}
