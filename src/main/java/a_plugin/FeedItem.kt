/*
 * Sealed set of feed entries: a goals card with optional link, image and expiry, or a recipe with
 * rating, image and time.
 */
package a_plugin

import java.util.Date

sealed class FeedItem {
        data class MyGoalsCard(
            val message: String,
            val link: Link?,
            val imageUrl: String?,
            val validUntil: Date?
        ) : FeedItem()
        /**
         * campaignInfo defaults to null, so most recipes need not pass it.
         */
        data class Recipe(
            val id: String,
            val title: String,
            val rating: DomainRecipe,
            val image: String,
            val totalTime: Int,
            val campaignInfo: CampaignInfo? = null
        ) : FeedItem()
    }
