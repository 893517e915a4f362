/*
 * KeyValueStore backed by one SharedPreferences file named globalSharedPreferences, opened in
 * private mode 0. Writes are deferred Rx Completables that run only when subscribed and save with
 * apply, which writes to disk asynchronously, while getValue reads at once. getAll keeps only
 * String values. observe throws on every call instead of returning a Flowable.
 */
package a_plugin

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class SharedPrefsStore(context: Context) : KeyValueStore {

    val prefs: SharedPreferences = context.getSharedPreferences(
        "globalSharedPreferences",
        0,
    )

    override fun setValue(key: String, value: String): Completable =
        Completable.fromRunnable { prefs.edit().putString(key, value).apply() }

    override fun observe(key: String): Flowable<Optional<String>> {
        throw Exception("Not yet implemented")
    }

    override fun clear(): Completable =
        Completable.fromAction { prefs.edit().clear().apply() }

    override fun contains(key: String): Single<Boolean> =
        Single.fromCallable { prefs.contains(key) }

    override fun getValue(key: String, fallback: String): String =
        prefs.getString(key, fallback)!!

    override fun remove(key: String): Completable =
        Completable.fromRunnable { prefs.edit().remove(key).apply() }

    /** Every stored text value by its key; values of other types are left out. */
    fun getAll(): Single<Map<String, String>> =
        Single.fromCallable { prefs.all.filterValues { it is String }.mapValues { it.value as String } }

    companion object
}
