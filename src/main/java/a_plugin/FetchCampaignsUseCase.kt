/*
 * Loads the recipe campaigns as Campaign values, on subscription, from the JSON the request client
 * returns for the campaigns link.
 */
package a_plugin

import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONObject

/** The recipe campaigns the server runs ("recipe-details:campaigns"), each for the utensil it promotes. */
class FetchCampaignsUseCase(private val requestClient: RequestClient) {
    operator fun invoke(): Single<List<Campaign>> = Single.fromCallable {
        val json = requestClient.json("recipe-details:campaigns")
        // The answer may be a bare array or an object holding it under data. An object without
        // data gives no campaigns.
        val items = json as? JSONArray ?: (json as JSONObject).optJSONArray("data") ?: JSONArray()
        (0 until items.length()).map { items.getJSONObject(it) }.map {
            // getString throws for a missing utensilId or campaignId, failing the Single.
            // optString gives an empty string instead, and an empty subtitle becomes null.
            Campaign(
                it.getString("utensilId"), it.optString("bannerText"), it.getString("campaignId"), it.optString("extendedBannerTitle"),
                it.optString("extendedBannerSubTitle").ifEmpty { null }, it.optString("extendedBannerText"), it.optString("extendedBannerLinkText"),
            )
        }
    }
}
