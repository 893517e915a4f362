/*
 * Splits key-value access across two stores. `clear`, `getValue`, `setValue` and `observeValue`
 * use `dataSource`, while the permanent methods read and write `permanentDataSource` directly
 * through its prefs.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class KeyValueRepositoryImpl(
    val dataSource: KeyValueStore,
    val permanentDataSource: KeyValueStore
) : KeyValueRepository, ClearableRepository, PermanentKeyValueStore {

    /**
     * Permanent calls assume permanentDataSource is a SharedPrefsStore. Any other
     * implementation throws ClassCastException.
     */
    fun loadPermanentValue(key: String): Single<Optional<String>> {
        val permanent = permanentDataSource as SharedPrefsStore
        // `fromCallable` defers the read until subscription. A missing key yields an `Optional`
        // wrapping null rather than an error.
        return Single.fromCallable { Optional(permanent.prefs.getString(key, null)) }
    }

    /**
     * Only `dataSource` is cleared, so permanent values survive `clear`.
     */
    override fun clear(): Completable =
        dataSource.clear()

    override fun getValue(key: String, default: String): String =
        dataSource.getValue(key, default)

    fun getPermanentValue(key: String, default: String): String {
        val permanent = permanentDataSource as SharedPrefsStore
        // `getString` returns the non-null default when the key is absent, which is what the `!!`
        // relies on.
        return permanent.prefs.getString(key, default)!!
    }

    override fun setValue(key: String, value: String): Completable =
        dataSource.setValue(key, value)

    fun setPermanentValue(key: String, value: String): Completable {
        val permanent = permanentDataSource as SharedPrefsStore
        return permanent.setValue(key, value)
    }

    fun observeValue(key: String): Flowable<Optional<String>> =
        dataSource.observe(key)

    fun removePermanentValue(key: String): Completable {
        val permanent = permanentDataSource as SharedPrefsStore
        return permanent.remove(key)
    }
}
