/*
 * Converts a For You stripes DTO into a ForYouStripes.Loaded domain value, keeping consent as is.
 * Each stripe becomes a RecommendationGroup of FeedItem.Recipe items, with average rating and
 * rating count paired in a DomainRecipe.
 */
package a_plugin

import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationDto
import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.evromex.android.foundation.data.home.foryou.ForYouStripeDto

class ForYouStripesMapper : Mapper<Any, Any> {

    /**
     * Input of any type other than ForYouRecommendationStripesDto throws ClassCastException.
     */
    override fun map(data: Any): Any = toDomain(data as ForYouRecommendationStripesDto)

    /**
     * Stripe order and recipe order are kept, since both lists are built with map; a recipe with
     * no images gets an empty image string.
     */
    fun toDomain(dataModel: ForYouRecommendationStripesDto): ForYouStripes.Loaded {
        // Null stripes give an empty stripes list; a recipe's image is its first square one.
        return ForYouStripes.Loaded(
            stripes = dataModel.stripes?.map { stripeDto: ForYouStripeDto ->
                RecommendationGroup(
                    title = stripeDto.stripeTitle,
                    recipes = stripeDto.recipes.map { recipeDto: ForYouRecommendationDto ->
                        FeedItem.Recipe(
                            image = recipeDto.images.firstOrNull()?.square.orEmpty(),
                            id = recipeDto.id,
                            title = recipeDto.title,
                            rating = DomainRecipe(
                                rating = recipeDto.averageRating,
                                ratingCount = recipeDto.numRating
                            ),
                            totalTime = recipeDto.totalTime
                        )
                    }
                )
            }.orEmpty(),
            consent = dataModel.consent
        )
    }
}
