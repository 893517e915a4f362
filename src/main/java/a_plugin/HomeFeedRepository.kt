package a_plugin

class HomeFeedRepository(
    private val api: RecipeRecommendationApi,
    private val homeRepository: ScsHomeLoader,
    private val mapper: ForYouStripesMapper,
    private val persyMapper: PersySegmentsMapper,
    private val persyDbDataSource: PersyDbDataSource,
    private val forYouPortalEnabledUseCase: FeatureToggleUseCase
) : ResourceProvider {

    /**
     * An empty companion still gives extension functions a place to attach.
     */
    companion object
}
