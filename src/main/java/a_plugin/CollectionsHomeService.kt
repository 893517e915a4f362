/*
 * Retrofit service with one GET call whose full address is passed per call through @Url and whose
 * home links arrive as an RxJava Single.
 */
package a_plugin

import com.evromex.android.foundation.data.home.collections.CollectionsHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface CollectionsHomeService {
    @GET
    fun fetchHomeLinks(@Url homeUrl: String?): Single<ScsHomeDto<CollectionsHomeLinksDto>>
}
