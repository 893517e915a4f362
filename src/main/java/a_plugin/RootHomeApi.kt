/*
 * Retrofit API that sends a GET to a full URL given by the caller, asks for HAL JSON, and emits
 * one RootHomeDto.
 */
package a_plugin

import com.evromex.android.foundation.data.home.RootHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface RootHomeApi {

    @GET
    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchRootHome(@Url url: String): Single<RootHomeDto>
}
