package a_plugin

/**
 * Only holds the repository; it adds no behaviour.
 */
class LoadAggregatedRatingUseCase(val repository: RecipeDataRepository) {
    /** The recipe's rating by all users. */
    operator fun invoke(recipeId: String) = repository.loadAggregatedRating(recipeId)
}
