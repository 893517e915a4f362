/*
 * Holds the identifiers and texts for one campaign banner, with an optional extended-banner
 * subtitle and an optional testing variant.
 */
package a_plugin

data class Campaign2(
    val utensilId: String,
    val bannerText: String,
    val campaignId: String,
    val extendedBannerTitle: String,
    val extendedBannerSubTitle: String?,
    val extendedBannerText: String,
    val extendedBannerLinkText: String,
    val testingVariant: String?,
) {
    /**
     * Labels the output "Campaign" rather than the class name; it lists every field in declaration
     * order, and null fields print as "null".
     */
    override fun toString(): String =
        "Campaign(utensilId=$utensilId, bannerText=$bannerText, campaignId=$campaignId, " +
            "extendedBannerTitle=$extendedBannerTitle, extendedBannerSubTitle=$extendedBannerSubTitle, " +
            "extendedBannerText=$extendedBannerText, extendedBannerLinkText=$extendedBannerLinkText, " +
            "testingVariant=$testingVariant)"
}
