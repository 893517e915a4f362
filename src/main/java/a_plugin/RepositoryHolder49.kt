package a_plugin

/**
 * Holds the key-value store it was given and adds no behaviour of its own.
 */
class RepositoryHolder49(val repository: KeyValueStore)
