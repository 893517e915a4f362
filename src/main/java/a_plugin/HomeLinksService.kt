/*
 * Retrofit interface with one GET call whose complete address is the homeUrl argument (@Url),
 * answered as an RxJava Single wrapping the home-links DTO.
 */
package a_plugin

import com.evromex.android.foundation.data.home.mobile.MobileConfigHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface HomeLinksService {

    @GET
    fun fetchHomeLinks(
        @Url homeUrl: String?
    ): Single<ScsHomeDto<MobileConfigHomeLinksDto>>
}
