/*
 * Maps each recommendation DTO one-to-one, in order, to a Recommendation. It keeps the id and
 * title and reduces each image to its square variant.
 */
package a_plugin

import com.evromex.android.foundation.data.recommender.RecommendationDto

internal class RecommendationMapper : Mapper<List<RecommendationDto>, List<Recommendation>> {
    override fun map(dataModel: List<RecommendationDto>): List<Recommendation> = dataModel.map { item ->
        Recommendation(
            images = item.images.map { image -> DomainImage(image.square) },
            recommendationId = item.id,
            title = item.title
        )
    }
}
