/*
 * Wraps a single FeatureToggleRepository reference with no behaviour of its own.
 */
package a_plugin

class RepositoryHolder41(val repository: FeatureToggleRepository)
