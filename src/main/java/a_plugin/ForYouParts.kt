package a_plugin

/*
 * The For You feed's small model types, declared nowhere in the tree: written from their callers
 * (ForYouContentMapper, ForYouStateCallback, ForYouContent, FeedItem) with only what they read.
 */

/** A recipe's average rating and how many rated it. */
data class DomainRecipe(val rating: Float, val ratingCount: Int)

/** An image's width and height. */
data class Dimensions(val width: Int, val height: Int)

/** An asset of the content service (an image): its content type, details, file name and address. */
data class MediaAsset(val contentType: String, val details: ImageDetails, val fileName: String, val url: String)

/** A link of a My goals card. */
data class Link(val title: String, val url: String)

/** What a hero card shows: a recipe or a My goals card. */
enum class ContentType { RECIPE, MY_GOALS }

/** How a row's tiles are laid out; a stripe takes the layout whose index is its position. */
enum class TileLayout {
    WIDE,
    NARROW;

    val index: Int get() = ordinal
}

/** A stripe of the recommender: its title and recipes. */
data class RecommendationGroup(val title: String, val recipes: List<FeedItem.Recipe>)

/** The components of the For You page, as ForYouContentMapper builds them from the page's DTOs. */
sealed class ForYouComponent {
    data class Placeholder(val id: String, val type: String) : ForYouComponent()

    data class Unknown(val id: String) : ForYouComponent()

    data class AdvertisingBanner(
        val id: String,
        val type: String,
        val title: String,
        val description: String,
        val linkLabel: String,
        val linkUrl: String,
        val backgroundImage: MediaAsset?,
        val backgroundColor: String,
    ) : ForYouComponent()

    data class ContentCard(
        val id: String,
        val type: String,
        val title: String,
        val text: String,
        val buttonUrl: String,
        val buttonIsVisible: Boolean,
        val buttonLabel: String,
        val mediaAsset: MediaAsset,
    ) : ForYouComponent()

    data class Stripe(val topic: String, val title: String, val position: Int, val items: List<FeedItem>)

    data class RecommendationStripe(
        val stripeId: String,
        val stripeType: String,
        val displayVariant: String,
        val stripe: Stripe,
    ) : ForYouComponent()

    data class RecipeStripe(
        val id: String,
        val type: String,
        val header: String,
        val displayVariant: String,
        val recipes: List<FeedItem.Recipe>,
        val rowsCount: Int,
        val startRotationDate: String?,
        val rotationStepDuration: Int,
    ) : ForYouComponent()

    data class TagCloud(val id: String, val type: String, val header: String, val tags: List<Tag>) : ForYouComponent()

    data class ThemeWorldTeaser(
        val id: String,
        val type: String,
        val personalizedSettings: PersonalizedSettings?,
        val name: String,
        val header: String?,
        val description: String?,
        val background: MediaAsset?,
        val linkLabel: String?,
        val linkUrl: String?,
        val secondaryLinkLabel: String?,
        val secondaryLinkUrl: String?,
        val recipes: List<FeedItem.Recipe>,
    ) : ForYouComponent()
}
