/*
 * Wraps one FeatureToggleRepository in a read-only property.
 */
package a_plugin

class RepositoryHolder48(
    val repository: FeatureToggleRepository
)
