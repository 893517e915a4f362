/*
 * Wraps one FeatureToggleRepository2, exposed as a plain JVM field.
 */
package a_plugin

class RepositoryHolder(
    @JvmField val repository: FeatureToggleRepository2,
)
