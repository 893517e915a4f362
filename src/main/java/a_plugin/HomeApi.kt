/*
 * Retrofit interface that loads the home document from a URL the caller supplies, as a single Rx
 * result.
 */
package a_plugin

import com.evromex.android.foundation.data.home.customerdevices.CustomerDevicesHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface HomeApi {
    /**
     * There is no fixed path here, so the whole request URL comes from homeUrl.
     */
    @GET
    @Headers("Accept: application/vnd.examplevendor.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHome(@Url homeUrl: String?): Single<ScsHomeDto<CustomerDevicesHomeLinksDto>>
}
