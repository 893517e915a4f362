package a_plugin

/**
 * Container for a repository.
 */
class RepositoryHolder27(val repository: DataRepository)
