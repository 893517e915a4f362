/*
 * Retrofit endpoint that loads campaign home links as one RxJava Single; with @Url and an empty
 * @GET, the argument supplies the whole request URL.
 */
package a_plugin

import com.evromex.android.foundation.data.home.campaign.CampaignHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface CampaignHomeApi {
    @GET
    fun fetchHomeLinks(@Url homeUrl: String?): Single<ScsHomeDto<CampaignHomeLinksDto>>
}
