/*
 * Implements CampaignDataSource over four injected collaborators but declares no methods itself.
 */
package a_plugin

class CampaignRepository(
    val api: CampaignService,
    val homeRepository: ScsHomeLoader,
    val campaignMapper: CampaignsMapper,
    val dbDataSource: Repository
) : CampaignDataSource {

    companion object
}
