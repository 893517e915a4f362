/*
 * Wraps one RecipeRatingRepository reference and adds no behavior of its own.
 */
package a_plugin

class RatingRepositoryHolder(
    val ratingRepository: RecipeRatingRepository,
)
