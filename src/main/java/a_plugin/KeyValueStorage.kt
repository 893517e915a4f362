package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * Thin wrapper over KeyValueRepository: reads forward the key and default, writes forward the pair
 * and return the repository's Completable.
 */
public class KeyValueStorage(private val keyValueRepository: KeyValueRepository) {

    public fun getString(key: String, default: String): String =
        keyValueRepository.getValue(key, default)

    public fun putString(key: String, value: String): Completable =
        keyValueRepository.setValue(key, value)

    public companion object
}
