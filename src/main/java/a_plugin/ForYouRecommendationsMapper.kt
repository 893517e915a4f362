/*
 * Maps the For You portal flag to a Single of ForYouStripes. When the portal is enabled, loading
 * is skipped and NotLoaded is emitted. Otherwise the home feed source is loaded and its result is
 * flat-mapped through HomeFeedFunction, with each step logged at info level.
 */
package a_plugin

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.core.Single

internal class ForYouRecommendationsMapper(
    private val homeFeedRepository: HomeFeedRepository,
) : io.reactivex.rxjava3.functions.Function<Boolean, io.reactivex.rxjava3.core.SingleSource<ForYouStripes>> {

    override fun apply(forYouPortalEnabled: Boolean): io.reactivex.rxjava3.core.SingleSource<ForYouStripes> =
        when {
            forYouPortalEnabled -> {
                AppLogger.info("For You Portal is enabled, skipping loading recommendations")
                Single.just<ForYouStripes>(ForYouStripes.NotLoaded())
            }

            else -> {
                AppLogger.info("Loading For You recommendations")
                SingleFlatMap(
                    homeFeedRepository.source.load(),
                    HomeFeedFunction(homeFeedRepository, 1),
                )
            }
        }

}
