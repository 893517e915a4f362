package a_plugin

/**
 * Wraps the repository; holds no logic of its own.
 */
class CollectionRepositoryHolder2(val repository: ApiRepository)
