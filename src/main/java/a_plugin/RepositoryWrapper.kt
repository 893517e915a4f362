/*
 * Holds a FeatureToggleRepository given at construction and defines no behaviour of its own.
 */
package a_plugin

class RepositoryWrapper(val repository:FeatureToggleRepository)
