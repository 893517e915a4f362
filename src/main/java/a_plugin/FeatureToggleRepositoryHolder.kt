/*
 * Holds one FeatureToggleRepository, fixed at construction and exposed read-only as repository.
 */
package a_plugin

class FeatureToggleRepositoryHolder(
    val repository: FeatureToggleRepository
)
