/*
 * Converts a CampaignsDto into the domain Campaigns model by turning each DTO campaign into a
 * Campaign, copying its ids, testing variant and the banner and extended-banner text fields.
 */
package a_plugin

import com.evromex.android.foundation.data.home.campaign.CampaignsDto

internal class CampaignsMapper : Mapper<CampaignsDto, Campaigns> {

    companion object {
        /**
         * Usable without an instance; invoke delegates here, so both paths give the same result.
         */
        fun toDomain(dataModel: CampaignsDto): Campaigns = Campaigns(
            campaigns = dataModel.campaigns.map {
                Campaign(
                    utensilId = it.utensilId,
                    bannerText = it.banner.bannerText,
                    id = it.campaignId,
                    extendedBannerTitle = it.extendedBanner.extendedBannerTitle,
                    extendedBannerSubtitle = it.extendedBanner.extendedBannerSubTitle,
                    extendedBannerText = it.extendedBanner.extendedBannerText,
                    extendedBannerLinkText = it.extendedBanner.extendedBannerLinkText,
                    testingVariant = it.testingVariant,
                )
            },
        )
    }

    override fun invoke(dataModel: CampaignsDto): Campaigns = toDomain(dataModel)
}
