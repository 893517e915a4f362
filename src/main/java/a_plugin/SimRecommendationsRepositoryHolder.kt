package a_plugin

/**
 * Holders compare by identity, not by the wrapped repository.
 */
internal class SimRecommendationsRepositoryHolder(val simRecommendationsRepository: SimRecommendationsRepository)
