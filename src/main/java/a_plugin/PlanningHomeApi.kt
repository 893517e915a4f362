/*
 * Retrofit interface that fetches the planning home document with GET from a full URL given on
 * each call. It asks for HAL JSON and delivers the parsed result once through an RxJava Single.
 */
package a_plugin

import com.evromex.android.foundation.data.home.planning.PlanningHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

public interface PlanningHomeApi {
    @GET
    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    public fun fetchHome(@Url homeUrl: String?): Single<ScsHomeDto<PlanningHomeLinksDto>>
}
