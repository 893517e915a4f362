package a_plugin

/**
 * Holds the given HomeRepository under the name repository.
 */
class LocalRepositoryHolder(val repository: HomeRepository)
