/*
 * Holds one FeatureToggleRepository in a public field; adds no behavior.
 */
package a_plugin

class RepositoryHolder44(@JvmField val repository: FeatureToggleRepository)
