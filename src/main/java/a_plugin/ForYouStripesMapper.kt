package a_plugin

import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationDto
import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.evromex.android.foundation.data.home.foryou.ForYouStripeDto
import com.evromex.android.foundation.data.home.foryou.ImageDto

class ForYouStripesMapper : Mapper {

    /**
     * Throws ClassCastException for anything other than a ForYouRecommendationStripesDto.
     */
    override fun map(data: Any): Any = toDomain(data as ForYouRecommendationStripesDto)

    fun toDomain(dataModel: ForYouRecommendationStripesDto): ForYouStripes.Loaded {
        // Null stripes give an empty recommendationGroups list; recipes and images are mapped
        // without null checks.
        return ForYouStripes.Loaded(
            recommendationGroups = dataModel.stripes?.map { stripeDto: ForYouStripeDto ->
                RecommendationGroup(
                    topic = stripeDto.stripeTopic,
                    title = stripeDto.stripeTitle,
                    position = stripeDto.stripePosition,
                    recipeDto = stripeDto.recipes.map { recipeDto: ForYouRecommendationDto ->
                        RecipeDto2(
                            images = recipeDto.images.map { image: ImageDto -> SquareImage(dataModel = image.square) },
                            id = recipeDto.id,
                            title = recipeDto.title,
                            dimensions = Dimensions(
                                averageRating = recipeDto.averageRating,
                                ratingCount = recipeDto.numRating
                            ),
                            totalMinutes = recipeDto.totalTime
                        )
                    }
                )
            }.orEmpty(),
            consent = dataModel.consent
        )
    }
}
