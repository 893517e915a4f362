/*
 * Converts a "for you" content DTO tree, whose fields are mostly nullable, into domain objects by
 * replacing missing strings with "", missing numbers with 0 and missing lists with empty lists.
 * The Mapper entry point casts its input and hands it to toForYouContent. That function walks the
 * component list, dispatches on each DTO subtype and builds the matching ForYouComponent.
 * Unsupported subtypes and placeholders become Unknown, which keeps only the id. Recipe stripes
 * and theme world teasers share toRecipeCards for their recipe lists. No state is held between
 * calls, so the functions can be called in any order.
 */
package a_plugin

import com.evromex.android.foundation.data.home.foundation.ForYouComponentDto
import com.evromex.android.foundation.data.home.foundation.ForYouContentDto
import com.evromex.android.foundation.data.home.foundation.RecipeDto
import com.evromex.android.foundation.data.home.foundation.StripeItemDto

/**
 * Maps DTO models to domain models.
 */

class ForYouContentMapper
    : Mapper<Any?, Any?> {
        // Fulfils the Any?-typed Mapper contract and returns a ForYouContent2 typed as Any?, so
        // callers must cast the result themselves.
        override fun map(input: Any?): Any? {
            // The cast is unchecked by the compiler. A null input, or an object that is not a
            // ForYouContentDto, makes it throw instead of returning a value.
            return toForYouContent(input as ForYouContentDto)
        }

    // The conversions are companion functions, so they need no mapper instance; map is just a thin
    // adapter over toForYouContent.
    companion object {

    /**
     * Java callers can call this as a static method on ForYouContentMapper. Each RecipeDto becomes
     * a Recipe whose missing rating becomes 0.0f, missing rating count becomes 0, and missing
     * total time becomes 0. For example, rating null with numberOfRatings 12 gives
     * DomainRecipe(0.0f, 12). No campaign info is passed here, unlike for recipe portal items in
     * recommendation stripes.
     */
    @JvmStatic
    fun toRecipeCards(list: List<RecipeDto>): List<FeedItem.Recipe> {
        // The result has the same size and order as the input. The image is the square URL of the
        // first descriptive asset, or "" if there are no assets or the first has no square.
        return list.map { recipe ->
            FeedItem.Recipe(
                recipe.id,
                recipe.title,
                DomainRecipe(recipe.rating ?: 0.0f, recipe.numberOfRatings ?: 0),
                recipe.descriptiveAssets?.firstOrNull()?.square ?: "",
                recipe.totalTime ?: 0
            )
        }
    }

    /**
     * The id and type are copied as they are, and a null component list yields an empty list.
     * Because components go through map rather than mapNotNull, the output has exactly one domain
     * component per input component, with Unknown filling in for any unhandled subtype. Inside
     * recommendation stripes, however, UnknownStripeItemDto entries are dropped by mapNotNull, so
     * a stripe can end up with fewer items than the DTO had.
     */
    @JvmStatic
    fun toForYouContent(dataModel: ForYouContentDto): ForYouContent2 {
        // The component conversion runs inline as the third constructor argument, so
        // ForYouContent2 is built only after every component has been mapped. An exception in any
        // component aborts the whole result.
        return ForYouContent2(
            dataModel.id,
            dataModel.type,
            dataModel.components?.map { component ->
                when (component) {

                    // Only the daily guidance placeholder of the goals plugin is supported.
                    is ForYouComponentDto.PlaceholderDto -> {
                        // Both the placeholder type and the placeholder id must match. For
                        // example, type "layout-mygoals-plugin" with some other id gives Unknown,
                        // and any other type gives Unknown whatever the id.
                        when (component.placeholderType) {
                            "layout-mygoals-plugin" -> {
                                // A matching placeholder keeps only its id and type; no other
                                // placeholder fields reach the domain object.
                                when (component.placeholderId) {
                                    "for-you-daily-guidance" -> ForYouComponent.Placeholder(
                                        component.id,
                                        component.type
                                    )

                                    else -> ForYouComponent.Unknown(
                                        component.id,
                                    )
                                }
                            }

                            else ->
                                ForYouComponent.Unknown(
                                    component.id,
                                )
                        }
                    }

                    is ForYouComponentDto.AdvertisingBannerDto -> ForYouComponent.AdvertisingBanner(
                        component.id,
                        component.type,
                        component.title ?: "",
                        component.description ?: "",
                        component.linkLabel ?: "",
                        component.linkUrl ?: "",
                        component.backgroundImage?.let { image ->
                            MediaAsset(
                                image.contentType ?: "",
                                ImageDetails(
                                    image.details?.size ?: 0,
                                    Dimensions(
                                        image.details?.image?.width ?: 0,
                                        image.details?.image?.height ?: 0
                                    )
                                ),
                                image.fileName ?: "",
                                image.url ?: ""
                            )
                        },
                        component.backgroundColor ?: ""
                    )

                    is ForYouComponentDto.ContentCardDto -> {
                        // Unlike the banner's background, which stays null when absent, a content
                        // card always gets a MediaAsset. A missing asset becomes an empty one with
                        // size 0 and 0×0 dimensions. For visibility, buttonIsVisible true with
                        // deep link "x" and label "" gives false, and a null buttonIsVisible also
                        // counts as false. The deep link and label are still passed on, defaulting
                        // to "", even when the button is hidden.
                        ForYouComponent.ContentCard(
                            component.id,
                            component.type,
                            component.title ?: "",
                            component.text ?: "",
                            component.buttonDeepLink ?: "",
                            // The button is shown only when it is enabled and has both a link and a label.
                            component.buttonIsVisible == true && component.buttonDeepLink.isNullOrEmpty().not() && component.buttonLabel.isNullOrEmpty().not(),
                            component.buttonLabel ?: "",
                            component.mediaAsset?.let { asset ->
                                MediaAsset(
                                    asset.contentType ?: "",
                                    ImageDetails(
                                        asset.details?.size ?: 0,
                                        Dimensions(
                                            asset.details?.image?.width ?: 0,
                                            asset.details?.image?.height ?: 0
                                        )
                                    ),
                                    asset.fileName ?: "",
                                    asset.url ?: ""
                                )
                            } ?: MediaAsset("", ImageDetails(0, Dimensions(0, 0)), "", "")
                        )
                    }

                    is ForYouComponentDto.RecommendationStripeDto ->
                        ForYouComponent.RecommendationStripe(
                            component.id,
                            component.type,
                            component.displayVariant ?: "",
                            ForYouComponent.Stripe(
                                component.stripe?.stripeTopic ?: "",
                                component.stripe?.stripeTitle ?: "",
                                component.stripe?.stripePosition ?: 0,
                                component.stripe?.stripeItemDtos?.mapNotNull { item ->
                                    when (item) {
                                        is StripeItemDto.MyGoalsCardDto ->
                                            FeedItem.MyGoalsCard(
                                                item.message,
                                                item.link?.let { link ->
                                                    Link(
                                                        link.title,
                                                        link.url,
                                                    )
                                                },
                                                item.imageUrl ?: "",
                                                item.validUntil,
                                            )

                                        is StripeItemDto.UnknownStripeItemDto -> null

                                        is StripeItemDto.RecipePortalDto ->
                                            FeedItem.Recipe(
                                                item.id,
                                                item.title ?: "",
                                                DomainRecipe(
                                                    item.averageRating?.toFloat() ?: 0.0f,
                                                    item.numRating ?: 0,
                                                ),
                                                item.descriptiveAssets?.firstOrNull()?.square
                                                    ?: "",
                                                item.totalTime ?: 0,
                                                item.campaignInfo?.let { campaign ->
                                                    CampaignInfo(
                                                        campaign.campaignId,
                                                        campaign.campaignText ?: "",
                                                        campaign.campaignIcon ?: "",
                                                    )
                                                }
                                            )
                                    }
                                } ?: emptyList()
                            ),
                        )

                    is ForYouComponentDto.RecipeStripeDto ->
                        ForYouComponent.RecipeStripe(
                            component.id,
                            component.type,
                            component.header ?: "",
                            component.displayVariant ?: "",
                            component.recipes?.let { recipes -> toRecipeCards(recipes) } ?: emptyList(),
                            component.rowsCount ?: 0,
                            component.startRotationDate,
                            component.rotationStepDuration ?: 0
                        )

                    is ForYouComponentDto.TagCloudDto -> {
                        // A null tag list becomes empty. Each tag keeps its id and type unchanged,
                        // while a missing name, text or linkUrl becomes "", so the order and count
                        // of the tags match the DTO.
                        ForYouComponent.TagCloud(
                            component.id,
                            component.type,
                            component.header ?: "",
                            component.tags?.map { tag ->
                                Tag(
                                    tag.id,
                                    tag.type,
                                    tag.name ?: "",
                                    tag.text ?: "",
                                    tag.linkUrl ?: ""
                                )
                            } ?: emptyList()
                        )
                    }

                    is ForYouComponentDto.ThemeWorldTeaserDto -> {
                        // Unlike the other components, the teaser passes header, description and
                        // both link label/URL pairs through as nullable values. Personalization
                        // settings and background also stay null when absent. Only the name and
                        // the settings' cluster default to "", and the recipes go through
                        // toRecipeCards, falling back to an empty list.
                        ForYouComponent.ThemeWorldTeaser(
                            component.id,
                            component.type,
                            component.personalizationSettings?.let { settings ->
                                PersonalizedSettings(
                                    settings.personalized,
                                    settings.cluster ?: "",
                                    settings.cohort,
                                )
                            },
                            component.name ?: "",
                            component.header,
                            component.description,
                            component.background?.let { asset ->
                                MediaAsset(
                                    asset.contentType ?: "",
                                    ImageDetails(
                                        asset.details?.size ?: 0,
                                        Dimensions(
                                            asset.details?.image?.width ?: 0,
                                            asset.details?.image?.height ?: 0
                                        )
                                    ),
                                    asset.fileName ?: "",
                                    asset.url ?: ""
                                )
                            },
                            component.linkLabel,
                            component.linkUrl,
                            component.secondaryLinkLabel,
                            component.secondaryLinkUrl,
                            component.recipes?.let { recipes -> toRecipeCards(recipes) } ?: emptyList()
                        )
                    }

                    else ->
                        ForYouComponent.Unknown(
                            component.id,
                        )
                }
            } ?: emptyList()
        )
    }
    }
}
