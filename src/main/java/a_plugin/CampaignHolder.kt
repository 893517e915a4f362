/*
 * Wraps a single CampaignRepository and exposes it as a read-only property.
 */
package a_plugin

class CampaignHolder(val campaignRepository: CampaignRepository)
