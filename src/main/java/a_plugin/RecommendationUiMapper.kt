package a_plugin

/**
 * Maps the feed's recipes to the cards the For You screen shows (ForYouViewModel's
 * recommendationUiMapper and forYouPortalRecommendationUiMapper; declared nowhere, written from
 * ForYouStateCallback's calls). Images are asked for at [imageSize].
 */
class RecommendationUiMapper(val imageSize: String) {

    fun toRecipe(recipe: FeedItem.Recipe): ForYouContent.Recommendation.RecommendationUI = toRecommendationUi(recipe, false)

    /** The campaign is shown only in markets with campaigns. */
    fun toRecommendationUi(recipe: FeedItem.Recipe, isCampaignMarketEnabled: Boolean) =
        ForYouContent.Recommendation.RecommendationUI(
            id = recipe.id,
            title = recipe.title,
            imageUrl = buildAnalyticsTag(recipe.image, "_h560", imageSize),
            recipeRating = recipe.rating,
            totalTime = recipe.totalTime,
            campaignInfo = recipe.campaignInfo?.takeIf { isCampaignMarketEnabled },
            heroCardType = ContentType.RECIPE,
        )

    /** Null for an item that is not a recipe (a My goals card). */
    fun toRecommendationUiOrNull(item: FeedItem, isCampaignMarketEnabled: Boolean) =
        (item as? FeedItem.Recipe)?.let { toRecommendationUi(it, isCampaignMarketEnabled) }
}

/**
 * The address of an image of the content service at [imageWidth] with the [transform] suffix, in
 * its "{transformation}" placeholder; an address without one is kept.
 */
fun buildAnalyticsTag(url: String, transform: String, imageWidth: String): String =
    url.replace("{transformation}", imageWidth + transform)
