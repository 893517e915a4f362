/*
 * Maps a rating domain model to an aggregated rating, rounding the rating to one decimal (4.26
 * becomes 4.3) and copying the rating count.
 */
package a_plugin

class DomainModelMapper2 : ResultProvider<RecipeRatingDomainModel, AggregatedRecipeRating> {
    override fun resolve(domainModel: RecipeRatingDomainModel) = domainModel.let {
        AggregatedRecipeRating(
            rating = (Math.round(it.rating * 10.0) / 10.0).toFloat(),
            ratingAmount = it.numberOfRatings
        )
    }
}
