/*
 * Chains network fetches and mapping for home recommendations and for a persy record, with mode
 * choosing the step. Mode 1 fetches recommendations from the link in the home DTO and maps them
 * through mode 0. Mode 3, or any other value, fetches a persy DTO and flat-maps it through mode 2.
 * Mode 2 maps that DTO and writes it through the local data source as a completable.
 */
package a_plugin

import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.evromex.android.foundation.data.home.foryou.PersyDto
import com.evromex.android.foundation.data.home.foryou.RecommendationHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

class HomeRecommendationMapper(@JvmField val service: HomeFeedRepository, @JvmField val mode: Int) : RxFunction {
    override fun apply(t: Any?): Any? {
        when (mode) {
            0 -> {
                val stripeEntity = t as ForYouRecommendationStripesDto
                val stripes = stripeEntity.stripes
                // A null or empty stripe list is logged and rejected with EmptyResponseException,
                // so the mapper is never called with no stripes.
                if (stripes == null || stripes.isEmpty()) {
                    Logger4.tree.log("Empty response body, did not find any recommendations")
                    throw EmptyResponseException()
                }
                return service.mapper.map(
                    stripeEntity,
                )
            }
            1 -> {
                val homeLinks = t as ScsHomeDto
                // The links must be a RecommendationHomeLinksDto or the cast throws. The response
                // is wrapped with SharedLambdas.errorMapper before its value reaches mode 0.
                val recommendations = service.api.getForYouRecommendations(LinkUrlBuilder.build((homeLinks.links as RecommendationHomeLinksDto).forYouRecommendation, null, 3))
                return MappedErrorSingle(recommendations, SharedLambdas.errorMapper).map(HomeRecommendationMapper(service, 0))
            }
            2 -> {
                val persyDto = t as PersyDto
                val persy = service.persyMapper.map(
                    persyDto,
                )
                val localDataSource = service.persyDbDataSource as PersyLocalDataSource
                return Outlines.ignoreElement(
                    (localDataSource.dao as PersyDao).query().map(PersyWriter(localDataSource, persy)),
                    "ignoreElement(...)",
                )
            }
            else -> {
                val homeLinks = t as ScsHomeDto
                val response = service.api.getPersy(LinkUrlBuilder.build((homeLinks.links as RecommendationHomeLinksDto).persy, null, 3))
                val persyMapper = HomeRecommendationMapper(service, 2)
                return FlatMappedCompletable(response, persyMapper)
            }
        }
    }

}
