package a_plugin

import com.evromex.android.foundation.data.home.campaign.CampaignHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The full request URL comes from each call's homeUrl argument.
 */
interface CampaignHomeApi {
    @GET
    fun fetchHomeLinks(@Url homeUrl: String?): SingleResult<ScsHomeDto<CampaignHomeLinksDto>>
}
