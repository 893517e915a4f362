package a_plugin

import com.evromex.android.foundation.data.home.campaign.CampaignHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * The full request URL comes from each call's homeUrl argument.
 */
interface CampaignHomeApi {
    @HttpGet
    fun fetchHomeLinks(@DynamicUrl homeUrl: String?): SingleResult<ScsHomeDto<CampaignHomeLinksDto>>
}
