package a_plugin

internal class ForYouRecommendationsMapper(
    private val homeFeedRepository: HomeFeedRepository,
) : Function6<Boolean, Any> {

    /**
     * When the portal is enabled, the result is an empty stripes value and homeFeedRepository is
     * never touched; otherwise the source is loaded and flat-mapped.
     */
    override fun apply(forYouPortalEnabled: Boolean): Any =
        when {
            forYouPortalEnabled -> {
                AppLogger2.log("For You Portal is enabled, skipping loading recommendations")
                SingleResult.of(ForYouStripes.Empty())
            }

            else -> {
                AppLogger2.log("Loading For You recommendations")
                FlatMapOperation(
                    homeFeedRepository.source.load(),
                    HomeFeedFunction(homeFeedRepository, 1),
                )
            }
        }

}
