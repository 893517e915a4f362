/*
 * Builds the For You screen's state by zipping five single-value sources into one ForYouResult:
 * the portal content, the recommendation stripes, two feature toggles and a fixed consent-banner
 * timestamp. It hands that result, or the error, to ForYouStateCallback with codes 1 and 0.
 * updateCarouselRecommendations sends a content state through a one-shot bookmark lookup, which
 * ends in ForYouStateCallback with code 3, and writes any other state straight to
 * carouselRecommendationsState. Every Rx subscription goes into disposables, and the bookmark
 * helpers edit forYouPortalItems in place.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ForYouViewModel(
    val loadRecipeRecommendationsUseCase: ForYouRecommendationHolder,
    val loadForYouContentUseCase: ForYouContentRepository,
    val getBookmarksForRecommendationsUseCase: BookmarkRepository,
    val resolveRedirectUrlUseCase: ResolveRedirectUrlUseCase,
    val isCampaignMarketEnabledUseCase: FeatureToggleStore,
    val recommendationUiMapper: RecommendationUiMapper,
    val forYouPortalRecommendationUiMapper: RecommendationUiMapper
) : DisposableViewModel() {

    /** The ids of the shown recipes that are bookmarked. */
    val forYouPortalItems = MutableStateFlow(emptyList<String>())
    /**
     * Starts as loading, so the screen shows loading until the first state is written.
     */
    val carouselRecommendationsState: MutableStateFlow<ForYouUiState> =
        MutableStateFlow(ForYouLoadingState)


    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun loadForYou(forceRefresh: Boolean) {
        // Only a forced refresh goes back to loading; otherwise the previous state stays visible
        // until the new result arrives.
        if (forceRefresh) carouselRecommendationsState.update { ForYouLoadingState }

        // The For You page (the portal's content). The consent banner's time (ConsentBannerRepository,
        // declared nowhere) is not loaded.
        val forYouContent = loadForYouContentUseCase.loadContent().toFlowable()

        // The recommender's stripes the last sync stored, unless the portal's page is shown alone.
        val recommendationsRepository = loadRecipeRecommendationsUseCase.forYouRecommendationRepository as HomeFeedRepository
        // The portal flag's value goes into ForYouRecommendationsMapper through flatMap, so the
        // stripes load only after the flag resolves.
        val forYouRecommendations = recommendationsRepository.isForYouPortalEnabled()
            .flatMap(ForYouRecommendationsMapper(recommendationsRepository))
            .toFlowable()

        // Each Single becomes a one-item Flowable so it can take part in Flowable.zip.
        val isCampaignMarketEnabled = isCampaignMarketEnabledUseCase
            .isFeatureEnabled("featureToggleRecipeDetailsCampaignMarkets")
            .toFlowable()

        // A one-item source with a fixed value, so zip still gets exactly one emission here.
        val showConsentBannerTimestamp = Flowable.just("0")

        val isMyGoalsEnabled = isCampaignMarketEnabledUseCase.isFeatureEnabled("featureToggleMgMarkets").toFlowable()

        // Combines one emission of every source into a single ForYouResult
        disposables.add(
            Flowable.zip(
                forYouContent,
                forYouRecommendations,
                isCampaignMarketEnabled,
                showConsentBannerTimestamp,
                isMyGoalsEnabled,
                Function5 { content: ForYouContent2, recommendations: ForYouStripes, campaignMarketEnabled: Boolean,
                            consentBannerTimestamp: String, myGoalsEnabled: Boolean ->
                    ForYouResult(content, recommendations, campaignMarketEnabled, consentBannerTimestamp, myGoalsEnabled)
                }
            )
                .applySchedulers()
                .subscribeBy(
                    onError = ForYouStateCallback(this, 0),
                    onNext = ForYouStateCallback(this, 1)
                )
        )
    }


    /**
     * The parameter shadows the property of the same name, so the else branch uses this. to write
     * the property.
     */
    fun updateCarouselRecommendations(carouselRecommendationsState: ForYouUiState) {
        if (carouselRecommendationsState is ForYouContent) {
            // mapNotNull keeps only RecommendationUI ids, for example [a, b, c] with bookmarks {b}
            // gives [b]; firstOrError takes just the first bookmark emission, and an empty stream
            // ends in the logged error.
            carouselRecommendationsState.carousel.recommendations
                .mapNotNull { (it as? ForYouContent.Recommendation.RecommendationUI)?.id }
                .let { ids ->
                    getBookmarksForRecommendationsUseCase
                        .loadBookmarks(true)
                        .firstOrError()
                        .map { bookmarks -> ids.filter { it in bookmarks } }
                        .applySchedulers()
                        .subscribeBy(
                            onError = { AppLogger.error("Could not load bookmarks", throwable = it) },
                            onSuccess = ForYouStateCallback(this, 3)
                        )
                        .let { disposables.add(it) }
                }
        } else {
            this.carouselRecommendationsState.update { carouselRecommendationsState }
        }
    }

    /** A recipe bookmarked from the screen is shown bookmarked. */
    fun addToBookmark(recipeId: String) = forYouPortalItems.update { it + recipeId }

    /**
     * List minus drops only the first matching id, and an id that is not in the list leaves it
     * unchanged.
     */
    fun removeFromBookmarks(recipeId: String) = forYouPortalItems.update { it - recipeId }

    /** Follows [url]'s redirects and hands on where it leads; a failure shows the screen's error message. */
    suspend fun resolveRedirectUrl(url: String, onRedirectResolved: (String) -> Unit) =
        RedirectUrlResolver(this, url, onRedirectResolved).resolve()

    /**
     * Holds one value per zip source, in the same order as the zip arguments.
     */
    data class ForYouResult(
        val forYouContent: ForYouContent2,
        val forYouRecommendations: ForYouStripes,
        val isCampaignMarketEnabled: Boolean,
        val showConsentBannerTimestamp: String,
        val isMyGoalsEnabled: Boolean
    )
}
