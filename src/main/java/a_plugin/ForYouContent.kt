/*
 * Models the For You screen content as one immutable UI state: a feed list of ForYouItem entries,
 * a required hero carousel, an optional bento and four optional horizontal shelves, and a consent
 * banner flag. The three recommendation sections share one base class that holds their
 * recommendation list. Hero accepts any Recommendation, while Bento and Horizontal accept only
 * RecommendationUI. ThemeWorldTeaser works out its link and placeholder flags from its own fields.
 */
package a_plugin

import java.util.Date

/**
 * Hero, Bento and Horizontal get this as their stripePosition when none is passed.
 */
private const val DEFAULT_STRIPE_POSITION = Int.MAX_VALUE

data class ForYouContent(
    val forYouContentList: List<ForYouItem>,
    val carousel: Hero,
    val bento: Bento?,
    val wide1: Horizontal?,
    val wide2: Horizontal?,
    val narrow1: Horizontal?,
    val narrow2: Horizontal?,
    val showConsentBanner: Boolean,
) : ForYouUiState {

    /**
     * Replaces the generated data class text, which would begin with ForYouContent, with a
     * Content( prefix followed by every constructor property.
     */
    override fun toString(): String =
        "Content(forYouContentList=$forYouContentList, carousel=$carousel, bento=$bento, wide1=$wide1, " +
            "wide2=$wide2, narrow1=$narrow1, narrow2=$narrow2, showConsentBanner=$showConsentBanner)"

    sealed class ForYouItem

    /** The My goals daily guidance, in the feed while My goals is on. */
    object MyGoalsDailyGuidance : ForYouItem()
    /**
     * title is a plain constructor parameter, so the base class stores nothing for it and each
     * subclass declares its own title property. recommendations is open so that subclasses can
     * narrow its element type.
     */
    sealed class RecommendationSection(
        title: String,
        open val recommendations: List<Recommendation>,
    ) : ForYouItem()

    data class Hero(
        val title: String,
        override val recommendations: List<Recommendation>,
        val stripePosition: Int = DEFAULT_STRIPE_POSITION,
    ) : RecommendationSection(title, recommendations)

    /**
     * Narrowing the list to RecommendationUI means a My goals card can be placed only in a Hero,
     * never in a Bento or Horizontal shelf.
     */
    data class Bento(
        val title: String,
        override val recommendations: List<Recommendation.RecommendationUI>,
        val stripePosition: Int = DEFAULT_STRIPE_POSITION,
    ) : RecommendationSection(title, recommendations)

    data class Horizontal(
        val title: String,
        override val recommendations: List<Recommendation.RecommendationUI>,
        val cellType: TileLayout,
        val stripePosition: Int = DEFAULT_STRIPE_POSITION,
    ) : RecommendationSection(title, recommendations)

    /**
     * Both subclasses override title and heroCardType. MyGoalsCardUI defaults heroCardType to
     * MY_GOALS, but RecommendationUI must always be given one.
     */
    sealed class Recommendation(
        open val title: String,
        open val heroCardType: ContentType,
    ) {

        data class MyGoalsCardUI(
            override val title: String,
            val link: a_plugin.Link?,
            val imageUrl: String?,
            val validUntil: Date?,
            override val heroCardType: ContentType = ContentType.MY_GOALS,
        ) : Recommendation(title, heroCardType)

        data class RecommendationUI(
            val id: String,
            override val title: String,
            val imageUrl: String?,
            val recipeRating: DomainRecipe?,
            val totalTime: Int?,
            val campaignInfo: CampaignInfo?,
            override val heroCardType: ContentType,
        ) : Recommendation(title, heroCardType)
    }

    data class AdvertisingBanner(
        val title: String,
        val description: String,
        val linkLabel: String,
        val linkUrl: String,
        val backgroundImageUrl: String?,
        val backgroundColor: String,
    ) : ForYouItem()

    data class ContentCard(
        val title: String,
        val text: String,
        val buttonUrl: String,
        val buttonIsVisible: Boolean,
        val buttonLabel: String,
        val imageUrl: String?,
    ) : ForYouItem()

    data class TagCloud(
        val title: String,
        val tags: List<a_plugin.Tag>,
    ) : ForYouItem()

    data class ThemeWorldTeaser(
        val title: String,
        val id: String,
        val type: String,
        val personalizedSettings: PersonalizedSettings? = null,
        val header: String?,
        val description: String?,
        val background: MediaAsset?,
        val linkLabel: String?,
        val linkUrl: String?,
        val secondaryLinkLabel: String?,
        val secondaryLinkUrl: String?,
        val recipes: List<Recommendation.RecommendationUI>,
    ) : ForYouItem() {
        /**
         * A link counts only when both its label and its URL are non-null and not blank. For
         * example, label "Open" with an empty URL is no link.
         */
        fun hasPrimaryLink(): Boolean =
            !linkLabel.isNullOrBlank() && !linkUrl.isNullOrBlank()

        fun hasSecondaryLink(): Boolean =
            !secondaryLinkLabel.isNullOrBlank() && !secondaryLinkUrl.isNullOrBlank()

        /**
         * This is computed once when the instance is built, whereas isPlaceholder is recomputed on
         * each read. Because every input is a val, both give stable results.
         */
        val hasAllLinks: Boolean = hasPrimaryLink() && hasSecondaryLink()

        /**
         * This is true only when nothing would show: no header, no description, no recipes and no
         * complete link. Title, background and ids are not checked.
         */
        val isPlaceholder: Boolean
            get() = header.isNullOrBlank() &&
                description.isNullOrBlank() &&
                recipes.isEmpty() &&
                !hasPrimaryLink() &&
                !hasSecondaryLink()
    }
}
