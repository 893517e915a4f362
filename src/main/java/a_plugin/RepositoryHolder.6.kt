package a_plugin

/**
 * Wraps a single Repository so it can be passed as one value.
 */
class RepositoryHolder(val repository: Repository)
