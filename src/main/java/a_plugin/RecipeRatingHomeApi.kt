/*
 * Retrofit interface that fetches the recipe rating home document by GET from a caller-supplied
 * full URL, delivered as an RxJava Single.
 */
package a_plugin

import com.evromex.android.foundation.data.home.reciperating.RecipeRatingHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface RecipeRatingHomeApi {
    @GET
    fun getHome(@Url homeUrl: String?): Single<ScsHomeDto<RecipeRatingHomeLinksDto>>
}
