/*
 * Retrofit interface that fetches the ownership home document as a Single from a full URL supplied
 * by the caller, asking for the HAL+JSON media types in the header.
 */
package a_plugin

import com.evromex.android.foundation.data.home.ownership.OwnershipHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single

internal interface OwnershipHomeApi {

    @GET
    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchOwnershipHome(@Url homeUrl: String?): Single<ScsHomeDto<OwnershipHomeLinksDto>>
}
