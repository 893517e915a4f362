package a_plugin

/**
 * Holders compare by identity, not by the wrapped repository.
 */
class SimRecommendationsRepositoryHolder(val simRecommendationsRepository: SimRecommendationsRepository) {
    /** The recipes similar to [recipeId]. */
    operator fun invoke(recipeId: String) = simRecommendationsRepository.load(recipeId)
}
