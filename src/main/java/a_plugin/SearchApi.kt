/*
 * Declares Retrofit calls to a search service. A GET takes its full URL per call and emits one
 * SearchResultDto. A form-urlencoded POST to a supplied URL sends a ConversionTrackingDto and only
 * signals completion.
 */
package a_plugin

import com.evromex.android.search.data.ConversionTrackingDto
import com.evromex.android.search.data.SearchResultDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Headers
import retrofit2.http.Body
import retrofit2.http.Url

interface SearchApi {
    @GET
    fun searchRecipes(@Url searchUrl: String): Single<SearchResultDto>

    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    @POST
    fun trackConversion(
        @Url url: String,
        @Body conversionTrackingDto: ConversionTrackingDto
    ): Completable
}
