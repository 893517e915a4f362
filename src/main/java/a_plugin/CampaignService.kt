/*
 * Retrofit endpoints that take the full request URL as an argument: a GET for campaigns and a POST
 * for a campaign shop URL, each delivered as a Single.
 */
package a_plugin

import com.evromex.android.foundation.data.home.campaign.CampaignShopUrlDto
import com.evromex.android.foundation.data.home.campaign.CampaignsDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface CampaignService {
    @GET
    fun getCampaigns(@Url homeUrl: String): Single<CampaignsDto>

    @POST
    fun getCampaignShopUrl(@Url homeUrl: String): Single<CampaignShopUrlDto>
}
