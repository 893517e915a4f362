/*
 * Retrofit GET calls in which the caller supplies the full request URL through @Url, and each
 * result arrives as an RxJava Single.
 */
package a_plugin

import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.evromex.android.foundation.data.home.foryou.PersyDto
import com.evromex.android.foundation.data.home.recipe.SimRecDto
import com.evromex.android.foundation.data.recommender.RecommendationsForStripePositionDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import retrofit2.Response

interface RecipeRecommendationApi {
    @GET
    fun getSimilarRecipes(
        @Url homeUrl: String,
    ): Single<Response<List<SimRecDto>>>

    /**
     * Three of the four calls send a form-urlencoded Content-Type header; getSimilarRecipes sends
     * none.
     */
    @GET
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    fun getForYouStripes(
        @Url homeUrl: String,
    ): Single<Response<ForYouRecommendationStripesDto>>

    @GET
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    fun getRecommendationsForStripe(
        @Url homeUrl: String,
    ): Single<Response<RecommendationsForStripePositionDto>>

    /**
     * Returns the parsed body rather than a Response, so with Retrofit's RxJava adapter a non-2xx
     * status arrives as an error.
     */
    @GET
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    fun getPersy(
        @Url homeUrl: String,
    ): Single<PersyDto>
}
