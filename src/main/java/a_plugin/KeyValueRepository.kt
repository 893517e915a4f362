package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * The app's key-value pairs, read at once and written when the returned Completable is subscribed.
 */
interface KeyValueRepository {
    fun getValue(key: String, default: String): String

    fun setValue(key: String, value: String): Completable
}
