package a_plugin

import com.evromex.android.foundation.data.home.campaign.CampaignShopUrlDto
import com.evromex.android.foundation.data.home.campaign.CampaignsDto

interface CampaignService {
    @GetRequest
    fun getCampaigns(@Url2 homeUrl: String): SingleResult<CampaignsDto>

    /**
     * This is sent as a POST request. Both calls take the full target URL in homeUrl.
     */
    @PostRequest
    fun getCampaignShopUrl(@Url2 homeUrl: String): SingleResult<CampaignShopUrlDto>
}
