package a_plugin

import com.evromex.android.foundation.data.home.foundation.FoundationHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * The foundation area's home document, at the link the root home document gives for it.
 */
interface FoundationHomeApi {
    @GET
    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHomeLinks(@Url homeUrl: String?): Single<ScsHomeDto<FoundationHomeLinksDto>>
}
