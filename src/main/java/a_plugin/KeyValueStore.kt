package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Text values kept under text keys: in Realm ([RealmKeyValueStore]) or in the app's shared
 * preferences ([SharedPrefsStore]).
 */
interface KeyValueStore {
    fun setValue(key: String, value: String): Completable

    fun observe(key: String): Flowable<Optional<String>>

    fun clear(): Completable

    fun contains(key: String): Single<Boolean>

    fun getValue(key: String, default: String): String

    fun remove(key: String): Completable
}
