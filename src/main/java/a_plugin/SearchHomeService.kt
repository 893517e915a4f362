/*
 * Retrofit API in which searchHome sends a GET to a caller-supplied URL, requests HAL JSON and
 * emits the parsed home DTO once as a Single.
 */
package a_plugin

import com.evromex.android.foundation.data.home.search.SearchHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface SearchHomeService {
    @GET
    @Headers(
        "Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json"
    )
    fun searchHome(@Url homeUrl: String?): Single<ScsHomeDto<SearchHomeLinksDto>>
}
