/*
 * Holds a `KeyValueRepository` and exposes it as a `KeyValueRepositoryHolder`.
 */
package a_plugin

class KeyValueRepositoryWrapper(
    val keyValueRepository: KeyValueRepository
) : KeyValueRepositoryHolder
