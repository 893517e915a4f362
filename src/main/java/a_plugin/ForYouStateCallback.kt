/*
 * Turns one callback payload into ForYouViewModel state, with caseIndex deciding whether it is an
 * error, a loaded recommendation result, a loading flag or a list. invoke writes that payload into
 * the matching state flow. For a result, the whole UI model is built inside
 * carouselRecommendationsState.update along one of two paths, picked by whether the result's
 * stripes are Loaded or NotLoaded, and the new value is then passed to
 * updateCarouselRecommendations. The Loaded path puts stripes into fixed slots by their index. The
 * NotLoaded path keeps the received component order and picks each stripe's layout from its
 * display variant.
 */
package a_plugin

import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.update

/**
 * caseIndex fixes what payload must be: 0 a Throwable, 1 a ForYouResult, 2 a Boolean, anything else a
 * list of portal items. A mismatch throws ClassCastException.
 */
class ForYouStateCallback(
    val viewModel: ForYouViewModel,
    val caseIndex: Int,
) : (Any) -> Unit {

    /**
     * Casts payload according to caseIndex and updates a single state flow of viewModel; case 1
     * also calls updateCarouselRecommendations afterwards. Nothing is returned, so a failed cast
     * propagates to whoever invokes the callback.
     */
    override fun invoke(payload: Any) {
        when (caseIndex) {

            0 -> {
                val throwable = payload as Throwable

                // Only the throwable's toString text is passed to the logger, inside the message
                // string.
                AppLogger.error("Could not load recommendations $throwable")

                // Error replaces whatever the state held, so a carousel loaded earlier is dropped
                // when an error arrives later.
                viewModel.carouselRecommendationsState.update {
                    ForYouUiState.Error
                }
            }

            1 -> {
                val result = payload as ForYouViewModel.ForYouResult

                // MutableStateFlow.update may run its lambda more than once if another writer
                // changes the value at the same time. Everything in this block therefore rebuilds
                // fresh lists, reads the clock again and only returns the new state; the debug log
                // in the NotLoaded path can repeat.
                viewModel.carouselRecommendationsState.update {

                    val forYouContent = result.forYouContent

                    // Loaded fills fixed layout slots from stripe positions using
                    // recommendationUiMapper. NotLoaded maps components in order using
                    // forYouPortalRecommendationUiMapper and the campaign and MyGoals flags from
                    // the result.
                    when (val forYouRecommendations = result.forYouRecommendations) {
                        is ForYouStripes.Loaded -> {

                            // items collects the non-stripe components in their received order and
                            // becomes forYouContentList. stripes holds the recommendation stripes
                            // and is only searched by type and position below.
                            val items = mutableListOf<ForYouContent.ForYouItem>()

                            val stripes = mutableListOf<ForYouContent.ForYouItem>()

                            val recommendationMapper = viewModel.recommendationUiMapper

                            val stripesWithRecipes = forYouRecommendations.stripes

                            val noConsent = !forYouRecommendations.consent
                            val showConsentBannerTimestamp =
                                result.showConsentBannerTimestamp
                            // The banner is shown only without consent, and then only when the
                            // timestamp is 0 or more than 48 hours (172,800,000 ms) have passed
                            // since it. Example: a timestamp of 1,000,000 shows the banner once
                            // currentTimeMillis exceeds 173,800,000. At exactly 173,800,000 the
                            // strict less-than keeps it hidden.
                            val shouldDisplayConsentBanner = noConsent &&
                                    (showConsentBannerTimestamp.toLong() == 0L ||
                                            (showConsentBannerTimestamp.toLong() +
                                                    TimeUnit.HOURS.toMillis(48L) <
                                                    System.currentTimeMillis()))

                            // This one width is shared by every image URL built in the Loaded
                            // path.
                            val imageWidth =
                                recommendationMapper.imageSize

                            forYouContent.forYouComponents.forEach { component ->
                                items +=
                                    when (component) {
                                        is ForYouComponent.RecipeStripe -> {
                                            // Ratings are rounded to one decimal place. For 4.56,
                                            // times 10 gives 45.6, roundToLong gives 46, and
                                            // dividing by 10.0 gives 4.6. A tie such as 4.25
                                            // rounds up to 4.3, and roundToLong throws
                                            // IllegalArgumentException for a NaN rating.
                                            // campaignInfo is always null on this path.
                                            val recipes = component.recipes.map { recipe ->

                                                ForYouContent.Recommendation.RecommendationUI(
                                                    id = recipe.id,
                                                    title = recipe.title,
                                                    imageUrl = buildAnalyticsTag(
                                                        url = recipe.image,
                                                        transform = "_h560",
                                                        imageWidth = imageWidth
                                                    ),
                                                    recipeRating = DomainRecipe(
                                                        rating = ((recipe.rating.rating * 10.0).roundToLong() / 10.0).toFloat(),
                                                        ratingCount = recipe.rating.ratingCount
                                                    ),
                                                    totalTime = recipe.totalTime,
                                                    campaignInfo = null,
                                                    heroCardType = ContentType.RECIPE
                                                )
                                            }

                                            // Int.MAX_VALUE never equals the positions 2 to 5 that
                                            // the wide and narrow slots look for. These rows also
                                            // go into items, not stripes, so they appear only in
                                            // forYouContentList.
                                            ForYouContent.Horizontal(
                                                title = component.header,
                                                recommendations = recipes,
                                                cellType = TileLayout.NARROW,
                                                stripePosition = Int.MAX_VALUE,
                                            )
                                        }

                                        is ForYouComponent.TagCloud -> {
                                            // The NotLoaded path below repeats the tag cloud,
                                            // banner and content card mappings field for field, so
                                            // the two copies have to be kept in step.
                                            ForYouContent.TagCloud(
                                                title = component.header,
                                                tags = component.tags
                                            )
                                        }

                                        is ForYouComponent.AdvertisingBanner -> {

                                            // backgroundImageUrl stays null when the banner has no
                                            // background image or that image has no url; only a
                                            // present url is passed through buildAnalyticsTag.
                                            ForYouContent.AdvertisingBanner(
                                                title = component.title,
                                                description = component.description,
                                                linkLabel = component.linkLabel,
                                                linkUrl = component.linkUrl,
                                                backgroundImageUrl = component.backgroundImage?.url?.let {
                                                    buildAnalyticsTag(
                                                        it,
                                                        "_h560",
                                                        imageWidth
                                                    )
                                                },
                                                backgroundColor = component.backgroundColor
                                            )
                                        }

                                        is ForYouComponent.ContentCard -> {
                                            // Unlike the banner's background, the media asset url
                                            // is used without a null check, so every content card
                                            // gets a built image URL.
                                            ForYouContent.ContentCard(
                                                imageUrl = buildAnalyticsTag(
                                                    component.mediaAsset.url,
                                                    "_h560",
                                                    imageWidth
                                                ),
                                                title = component.title,
                                                text = component.text,
                                                buttonLabel = component.buttonLabel,
                                                buttonUrl = component.buttonUrl,
                                                buttonIsVisible = component.buttonIsVisible,
                                            )
                                        }

                                        // Other component types are not shown in the carousel
                                        else -> return@forEach
                                    }
                            }

                            // The stripe index decides the layout: 0 becomes the Hero carousel, 1
                            // a Bento grid, and every later index a Horizontal row.
                            stripesWithRecipes.forEachIndexed { stripePosition, stripe ->
                                stripes +=
                                    when (stripePosition) {
                                        0 -> {
                                            // This items shadows the outer list and exists only in
                                            // this branch, so hero recipes never enter
                                            // forYouContentList.
                                            val items = stripe.recipes.map {
                                                recommendationMapper.toRecipe(it)
                                            }

                                            ForYouContent.Hero(
                                                title = stripe.title,
                                                recommendations = items,
                                                stripePosition = 0,
                                            )
                                        }

                                        1 -> {
                                            // All recipes are mapped first, then take(8) keeps at
                                            // most the first 8 for the Bento grid.
                                            ForYouContent.Bento(
                                                title = stripe.title,
                                                recommendations = stripe.recipes.map {
                                                    recommendationMapper.toRecipe(it)
                                                }.take(8),
                                                stripePosition = 1,
                                            )
                                        }

                                        else -> {
                                            val recipes =
                                                stripe.recipes.map {
                                                    recommendationMapper.toRecipe(it)
                                                }

                                            // A TileLayout entry whose index equals the position
                                            // wins. Otherwise even positions get WIDE and odd ones
                                            // NARROW. Example: with no matching entry, position 4
                                            // gives WIDE and position 5 gives NARROW, which is
                                            // what the wide2 and narrow2 slots expect.
                                            val tileWidth = TileLayout.entries.find { it.index == stripePosition }
                                                ?: if (stripePosition % 2 == 0) {
                                                    TileLayout.WIDE
                                                } else {
                                                    TileLayout.NARROW
                                                }

                                            ForYouContent.Horizontal(
                                                title = stripe.title,
                                                recommendations = recipes,
                                                cellType = tileWidth,
                                                stripePosition = stripePosition,
                                            )
                                        }
                                    }
                            }

                            // Each slot takes the first stripe with the expected layout at the
                            // expected position. A stripe whose layout came out differently, or a
                            // position that was never received, leaves that slot null. The
                            // carousel lookup with first throws NoSuchElementException when
                            // stripesWithRecipes is empty, because index 0 is the only source of a
                            // Hero.
                            ForYouContent(
                                forYouContentList = items,
                                carousel = stripes.first { it is ForYouContent.Hero } as ForYouContent.Hero,
                                bento = stripes.filterIsInstance<ForYouContent.Bento>()
                                    .firstOrNull(),
                                wide1 = stripes.filterIsInstance<ForYouContent.Horizontal>()
                                    .firstOrNull { it.cellType == TileLayout.WIDE && it.stripePosition == 2 },
                                narrow1 = stripes.filterIsInstance<ForYouContent.Horizontal>()
                                    .firstOrNull { it.cellType == TileLayout.NARROW && it.stripePosition == 3 },
                                wide2 = stripes.filterIsInstance<ForYouContent.Horizontal>()
                                    .firstOrNull { it.cellType == TileLayout.WIDE && it.stripePosition == 4 },
                                narrow2 = stripes.filterIsInstance<ForYouContent.Horizontal>()
                                    .firstOrNull { it.cellType == TileLayout.NARROW && it.stripePosition == 5 },
                                showConsentBanner = shouldDisplayConsentBanner,
                            )
                        }

                        is ForYouStripes.NotLoaded -> {
                            // Both flags are read once from the result and passed to every mapper
                            // call in this path.
                            val isCampaignMarketEnabled = result.isCampaignMarketEnabled
                            val isMyGoalsEnabled = result.isMyGoalsEnabled
                            val recommendationMapper = viewModel.forYouPortalRecommendationUiMapper
                            val imageWidth = recommendationMapper.imageSize

                            val items = forYouContent.forYouComponents.mapNotNull { component ->
                                when (component) {
                                    is ForYouComponent.RecommendationStripe -> {
                                        // displayVariant is compared with fixed strings. Any value
                                        // other than hero, bento-grid and stripe-wide, including
                                        // an unknown or misspelt one, falls through to a NARROW
                                        // Horizontal row.
                                        when (component.displayVariant) {
                                            "hero" -> {
                                                // In the hero stripe, recipes always go through
                                                // toRecommendationUi. A MyGoals card becomes a
                                                // MyGoalsCardUI only when isMyGoalsEnabled, and is
                                                // otherwise dropped by mapNotNull. The card's
                                                // imageUrl stays null when it has no image URL.
                                                ForYouContent.Hero(
                                                    title = component.stripe.title,
                                                    recommendations = component.stripe.items.mapNotNull { feedItem ->
                                                        when (feedItem) {
                                                            is FeedItem.Recipe -> recommendationMapper.toRecommendationUi(feedItem, isCampaignMarketEnabled)
                                                            is FeedItem.MyGoalsCard -> if (isMyGoalsEnabled) {
                                                                ForYouContent.Recommendation.MyGoalsCardUI(
                                                                    title = feedItem.message,
                                                                    link = feedItem.link,
                                                                    imageUrl = feedItem.imageUrl?.let { url ->
                                                                        buildAnalyticsTag(
                                                                            url,
                                                                            "_h560",
                                                                            imageWidth
                                                                        )
                                                                    },
                                                                    validUntil = feedItem.validUntil
                                                                )
                                                            } else null
                                                        }
                                                    }
                                                )
                                            }
                                            "bento-grid" -> {
                                                // Here and in the two Horizontal branches, each feed
                                                // item goes through toRecommendationUiOrNull, and
                                                // items it maps to null are left out. A stripe can
                                                // therefore end up with fewer entries than it
                                                // received, or none. This Bento has no take(8)
                                                // limit.
                                                ForYouContent.Bento(
                                                    title = component.stripe.title,
                                                    recommendations = component.stripe.items.mapNotNull { feedItem ->
                                                        recommendationMapper.toRecommendationUiOrNull(feedItem, isCampaignMarketEnabled)
                                                    }
                                                )
                                            }
                                            "stripe-wide" -> {
                                                ForYouContent.Horizontal(
                                                    title = component.stripe.title,
                                                    recommendations = component.stripe.items.mapNotNull { feedItem ->
                                                        recommendationMapper.toRecommendationUiOrNull(feedItem, isCampaignMarketEnabled)
                                                    },
                                                    cellType = TileLayout.WIDE
                                                )
                                            }
                                            else -> {
                                                ForYouContent.Horizontal(
                                                    title = component.stripe.title,
                                                    recommendations = component.stripe.items.mapNotNull { feedItem ->
                                                        recommendationMapper.toRecommendationUiOrNull(feedItem, isCampaignMarketEnabled)
                                                    },
                                                    cellType = TileLayout.NARROW
                                                )
                                            }
                                        }
                                    }

                                    is ForYouComponent.RecipeStripe -> {
                                        // Recipe stripes keep the NARROW layout and Int.MAX_VALUE
                                        // position used in the Loaded path, but go through the
                                        // portal mapper with the campaign flag.
                                        val recipes = component.recipes.map { recipe ->
                                            recommendationMapper.toRecommendationUi(recipe, isCampaignMarketEnabled)
                                        }

                                        ForYouContent.Horizontal(
                                            title = component.header,
                                            recommendations = recipes,
                                            cellType = TileLayout.NARROW,
                                            stripePosition = Int.MAX_VALUE,
                                        )
                                    }

                                    is ForYouComponent.TagCloud -> {
                                        ForYouContent.TagCloud(
                                            title = component.header,
                                            tags = component.tags
                                        )
                                    }

                                    is ForYouComponent.AdvertisingBanner -> {
                                        ForYouContent.AdvertisingBanner(
                                            title = component.title,
                                            description = component.description,
                                            linkLabel = component.linkLabel,
                                            linkUrl = component.linkUrl,
                                            backgroundImageUrl = component.backgroundImage?.url?.let {
                                                buildAnalyticsTag(
                                                    it,
                                                    "_h560",
                                                    imageWidth
                                                )
                                            },
                                            backgroundColor = component.backgroundColor
                                        )
                                    }

                                    is ForYouComponent.ContentCard -> {
                                        ForYouContent.ContentCard(
                                            imageUrl = buildAnalyticsTag(
                                                component.mediaAsset.url,
                                                "_h560",
                                                imageWidth
                                            ),
                                            title = component.title,
                                            text = component.text,
                                            buttonLabel = component.buttonLabel,
                                            buttonUrl = component.buttonUrl,
                                            buttonIsVisible = component.buttonIsVisible,
                                        )
                                    }

                                    is ForYouComponent.ThemeWorldTeaser -> {
                                        // A missing background still produces a MediaAsset:
                                        // content type, file name and url fall back to empty
                                        // strings. The details are always zero-sized, since none
                                        // are taken from the component.
                                        ForYouContent.ThemeWorldTeaser(
                                            title = component.name,
                                            id = component.id,
                                            type = component.type,
                                            personalizedSettings = component.personalizedSettings,
                                            header = component.header,
                                            description = component.description,
                                            background = MediaAsset(
                                                contentType = component.background?.contentType ?: "",
                                                details = ImageDetails(0, Dimensions(0, 0)),
                                                fileName = component.background?.fileName ?: "",
                                                url = component.background?.url?.let {
                                                    buildAnalyticsTag(it, "_h560", imageWidth)
                                                } ?: ""
                                            ),
                                            linkLabel = component.linkLabel,
                                            linkUrl = component.linkUrl,
                                            secondaryLinkLabel = component.secondaryLinkLabel,
                                            secondaryLinkUrl = component.secondaryLinkUrl,
                                            recipes = component.recipes.map {
                                                recommendationMapper.toRecommendationUi(it, isCampaignMarketEnabled)
                                            },
                                        )
                                    }

                                    is ForYouComponent.Placeholder -> {
                                        // A placeholder becomes the daily guidance entry only when
                                        // MyGoals is enabled; otherwise mapNotNull drops it.
                                        if (isMyGoalsEnabled) {
                                            ForYouContent.MyGoalsDailyGuidance
                                        } else null
                                    }

                                    else -> {
                                        // Unrecognised components are logged at debug level and
                                        // left out, so the remaining components are still shown.
                                        AppLogger.debug("Unknown ForYouComponent type: $component")
                                        null
                                    }
                                }
                            }

                            // The carousel is the first Hero in component order and also stays
                            // inside contentList. first throws NoSuchElementException when no
                            // component had the hero display variant, and that exception escapes
                            // the update lambda.
                            ForYouContentState(
                                carousel = items.first { it is ForYouContent.Hero } as ForYouContent.Hero,
                                contentList = items,
                                isCampaignMarketEnabled = isCampaignMarketEnabled,
                            )
                        }
                    }
                }

                // This runs after update, so the value it reads back is the state just built. The
                // view model then receives that value through updateCarouselRecommendations.
                viewModel.updateCarouselRecommendations(viewModel.carouselRecommendationsState.value)
            }

            2 -> {
                val isLoading = payload as Boolean

                // Each payload simply overwrites the previous flag, so overlapping loads are not
                // counted.
                viewModel.isLoading.update {
                    isLoading
                }
            }

            else -> {
                // The cast checks only that payload is a List, because element types are erased at
                // run time. A list holding non-String elements is stored anyway and fails only
                // where an element is later read as a String.
                val bookmarks = payload as List<String>

                // The whole list replaces forYouPortalItems; an empty list clears it.
                viewModel.forYouPortalItems.update {
                    bookmarks
                }
            }
        }
    }
}
