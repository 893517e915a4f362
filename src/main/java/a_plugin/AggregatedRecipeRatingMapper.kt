/*
 * Maps an aggregated rating DTO to a domain rating: the aggregated rating becomes the average and
 * the number of ratings becomes the votes.
 */
package a_plugin

import com.evromex.android.recipe.data.AggregatedRecipeRatingDto

class AggregatedRecipeRatingMapper : Mapper<AggregatedRecipeRatingDto, DomainRecipeRating> {
    override fun map(dataModel: AggregatedRecipeRatingDto) = DomainRecipeRating(
        averageRating = dataModel.aggregatedRating,
        votes = dataModel.numberOfRatings
    )
}
