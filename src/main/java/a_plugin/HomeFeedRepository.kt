package a_plugin

import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.evromex.android.foundation.data.home.foryou.RecommendationHomeLinksDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

class HomeFeedRepository(
    private val api: RecipeRecommendationApi,
    private val homeRepository: ScsHomeLoader,
    private val mapper: ForYouStripesMapper,
    private val persyMapper: PersySegmentsMapper,
    private val persyDbDataSource: PersyDbDataSource,
    private val forYouPortalEnabledUseCase: FeatureToggleUseCase
) : ResourceProvider {

    /** The stripes the last sync stored, which For You shows. */
    val source: PersyDbDataSource get() = persyDbDataSource

    /** Whether For You shows its page alone, without the recommender's stripes. */
    fun isForYouPortalEnabled(): Single<Boolean> =
        FeatureToggleStore(forYouPortalEnabledUseCase.featureToggleRepository).isFeatureEnabled("featureToggleForYouPortalMarkets")

    /** The recommender's For You stripes (the recommender home document's recommender:mobile_foryou), stored for For You. */
    override fun getForYouRecommendations(): Completable = homeRepository.observeHome()
        .flatMap { home -> api.getForYouStripes((home.links as RecommendationHomeLinksDto).forYouRecommendation!!.href) }
        .flatMapCompletable { response -> persyDbDataSource.save(response.body() ?: throw HttpException(response)) }

    fun stripes(stored: ForYouRecommendationStripesDto): ForYouStripes = mapper.toDomain(stored)

    /**
     * An empty companion still gives extension functions a place to attach.
     */
    companion object
}
