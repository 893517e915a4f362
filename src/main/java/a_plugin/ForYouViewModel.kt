package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.extensions.applySingleSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ForYouViewModel(
    val loadRecipeRecommendationsUseCase: ForYouRecommendationHolder,
    val loadForYouContentUseCase: ForYouDependencies,
    val getBookmarksForRecommendationsUseCase: BookmarkRepositoryHolder,
    val loadConsentBannerTimestampUseCase: BannerRepositoryHolder2,
    val saveConsentBannerTimestampUseCase: BannerRepositoryHolder,
    val resolveRedirectUrlUseCase: ResolveRedirectUrlUseCase,
    val isCampaignMarketEnabledUseCase: RepositoryHolder50,
    val isFeatureToggleMyGoalsEnabledUseCase: MgMarketsFeatureToggleUseCase,
    val recommendationUiMapper: RecipeImageMapper2,
    val forYouPortalRecommendationUiMapper: RecipeMapper2
) : DisposableViewModel() {

    val forYouPortalItems = MutableStateFlow(emptyList<Any>())
    val carouselRecommendationsState: MutableStateFlow<ForYouUiState> =
        MutableStateFlow(ForYouLoadingState)


    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Each call adds a new subscription and does not cancel earlier ones, so overlapping loads can
     * all reach the state callbacks.
     */
    fun loadForYou(forceRefresh: Boolean) {
        // Without forceRefresh the current state stays on screen until the new result arrives.
        if (forceRefresh) carouselRecommendationsState.update { ForYouLoadingState }

        // This throws ClassCastException if the holder carries another repository type, as do the
        // casts below.
        val forYouContentRepository = loadForYouContentUseCase.repository as ForYouContentRepository
        val forYouContent = Singles.zip(
            forYouContentRepository.contentSource.loadContent(),
            (forYouContentRepository.featureToggles.repository as FeatureToggleRepository)
                .isFeatureEnabled("featureToggleForYouPortalMarkets")
        )
            .flatMap(ForYouContentFunction(forYouContentRepository, 1))
            .toFlowable()
            .map(SharedMappers.FOR_YOU_CONTENT)

        val recommendationsRepository = loadRecipeRecommendationsUseCase.repository as ForYouRecommendationsRepository
        // This reads the same portal toggle as the content source, in a separate call.
        val forYouRecommendations = (recommendationsRepository.featureToggles.repository as FeatureToggleRepository)
            .isFeatureEnabled("featureToggleForYouPortalMarkets")
            .flatMap(LoadRecommendationsFunction(recommendationsRepository))
            .toFlowable()

        val isCampaignMarketEnabled = (isCampaignMarketEnabledUseCase.repository as FeatureToggleRepository)
            .isFeatureEnabled("featureToggleRecipeDetailsCampaignMarkets")
            .toFlowable()

        val consentBannerRepository = loadConsentBannerTimestampUseCase.repository as ConsentBannerRepository
        // This defers the repository call until the zip subscribes.
        val showConsentBannerTimestamp = Single.fromCallable(RepositoryCallable(consentBannerRepository, 3))
            .toFlowable()

        val isMyGoalsEnabled = isFeatureToggleMyGoalsEnabledUseCase.execute()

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
     * Only ForYouContent states get bookmark data before being published. Every other state is
     * published unchanged.
     */
    fun updateCarouselRecommendations(carouselRecommendationsState: ForYouUiState) {
        if (carouselRecommendationsState is ForYouContent) {
            // Items that are not RecommendationUI add no id, and an empty id list still triggers
            // the lookup. Only the first bookmark emission is used. A stream that completes empty
            // errors into ErrorConsumer.
            carouselRecommendationsState.carousel.recommendations
                .mapNotNull { (it as? ForYouContent.Recommendation.RecommendationUI)?.id }
                .let { ids ->
                    (getBookmarksForRecommendationsUseCase.repository as BookmarkRepository)
                        .loadBookmarks(true)
                        .firstOrError()
                        .map(RecipeIdsMapper(ids, 1))
                        .applySingleSchedulers()
                        .subscribeBy(
                            onError = ErrorConsumer(14),
                            onSuccess = ForYouStateCallback(this, 3)
                        )
                        .let { disposables.add(it) }
                }
        } else {
            this.carouselRecommendationsState.update { carouselRecommendationsState }
        }
    }

    /**
     * This holds one value from each zipped source. An error in any source fails the whole zip and
     * goes to the error callback instead.
     */
    data class ForYouResult(
        val forYouContent: ForYouContent2,
        val forYouRecommendations: ForYouStripes,
        val isCampaignMarketEnabled: Boolean,
        val showConsentBannerTimestamp: String,
        val isMyGoalsEnabled: Boolean
    )
}
