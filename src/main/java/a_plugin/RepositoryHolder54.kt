/*
 * Takes a FeatureToggleRepository only as a constructor parameter; it is not kept as a property.
 */
package a_plugin

class RepositoryHolder54(repository: FeatureToggleRepository)
