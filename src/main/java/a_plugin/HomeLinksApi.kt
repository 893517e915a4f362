/*
 * Retrofit interface that GETs the home links resource from a full URL given per call, asks for
 * HAL JSON and emits the parsed document once through an RxJava Single.
 */
package a_plugin

import com.evromex.android.foundation.data.home.foryou.RecommendationHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface HomeLinksApi {
    @GET
    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun getHomeLinks(@Url homeUrl: String?): Single<ScsHomeDto<RecommendationHomeLinksDto>>
}
