/*
 * Two-stage recommendations mapper. A nonzero mode takes the home DTO, requests its recommender
 * stripe link at stripe position 0, unwraps the response, and maps it with a mode-0 instance. Mode
 * 0 turns that recommendations DTO into entities with the repository's mapper.
 */
package a_plugin

import com.evromex.android.foundation.data.home.foryou.RecommendationHomeLinksDto
import com.evromex.android.foundation.data.recommender.RecommendationsForStripePositionDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

class RecommendationsFunction(private val source: HomeRepositoryImpl, private val mode: Int) : Function6 {

    override fun apply(obj: Any): Any {
        if (mode != 0) {
            val dto = obj as ScsHomeDto

            // Call API to get for you recommendations stripe
            val recommendationLink = (dto.links as RecommendationHomeLinksDto).recommenderStripePosition
                val stripeMap = mapOf("stripePosition" to 0)

            val forYouCallback = source.api.request(
                FragmentIntents.buildRequest(
                    recommendationLink,
                    stripeMap,
                    2
                )
            )
            return MappedSingle(forYouCallback, MappingFunction2.unwrapResponse)
                .map(RecommendationsFunction(source, 0))

        } else {
            val recommendationsFromStripePositionDto = obj as RecommendationsForStripePositionDto
            val recommendations = recommendationsFromStripePositionDto.recommendations

            // A null or empty list is logged and thrown as EmptyResponseException, so the Single
            // fails instead of emitting an empty result.
            if (recommendations.isNullOrEmpty()) {
                AppLogger2.logger.log("Empty response body, did not find any recommendations")
                throw EmptyResponseException()
            }

            // Map for you dto to entity
            return source.mapper.map(recommendationsFromStripePositionDto.recommendations)
        }
    }

}
