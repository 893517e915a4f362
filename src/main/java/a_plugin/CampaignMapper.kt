/*
 * Maps a value in one of two stages chosen by id. For any id other than 0, it casts the value to a
 * home response and requests that response's campaign link with a mobile touchpoint, then wraps
 * the request with a new mapper of id 0. Stage 0 maps the campaigns to domain objects, loads the
 * campaign store and chains a step that saves them.
 */
package a_plugin

import com.evromex.android.foundation.data.home.campaign.CampaignHomeLinksDto
import com.evromex.android.foundation.data.home.campaign.CampaignsDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

class CampaignMapper(
    val source: CampaignRepository,
    val id: Int
) : ValueMapper {
    override fun apply(it: Any): Any = when (id) {
        0 -> {
            val campaign = source.campaignMapper.mapToDomain(it as CampaignsDto)
            val dataSource = source.dbDataSource as CampaignDbDataSource
            (dataSource.store as CampaignStore).load()
                .chain(SaveCampaignStep(dataSource, campaign))
                .ignoreElement()
        }
        else -> {
            val request = source.api.getCampaigns(
                LinkRequests.withParams(
                    ((it as ScsHomeDto<*>).links as CampaignHomeLinksDto).campaign,
                    mapOf("touchpoint" to "mobile"),
                    2
                )
            )
            MappedSource(request, CampaignMapper(source, 0))
        }
    }
}
