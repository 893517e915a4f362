/*
 * Holds a campaign id with optional text and icon strings.
 */
package a_plugin

data class CampaignInfo(
    val campaignId: String,
    val campaignText: String?,
    val campaignIcon: String?,
)
