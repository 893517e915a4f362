/*
 * Stores string key/value pairs as KeyValueDb records in Realm and exposes them through RxJava
 * types. Writes and the contains check use a Realm taken from the provider's Single, and each
 * write runs in one transaction. observe follows the provider's Flowable and runs its query again
 * for each Realm emitted. getValue alone is blocking: it opens and closes its own instance from
 * the factory configuration.
 */
package a_plugin

import com.evromex.android.foundation.data.keyvalue.KeyValueDb
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

internal class RealmKeyValueStore(
    private val realmProvider: RealmProvider,
    private val realmFactory: RealmFactory
) : KeyValueStore {

    override fun setValue(key: String, value: String): Completable {
        return realmProvider
            .realm()
            .map { realm -> realm.executeTransaction { it.insertOrUpdate(KeyValueDb(key, value)) } }
            .ignoreElement()
    }

    override fun observe(key: String): Flowable<Optional<String>> {
        return realmProvider
            .realmFlowable()
            .flatMap { realm ->
                realm
                    .where(KeyValueDb::class.java)
                    .equalTo("key", key)
                    .findAll()
                    .asFlowable()
                    .map { list ->
                        val value = list.firstOrNull()
                        // When no record matches, the list is empty and an Optional holding null
                        // is emitted rather than nothing.
                        Optional(value?.value)
                    }
            }
    }

    override fun clear(): Completable {
        return realmProvider
            .realm()
            .map { realm -> realm.executeTransaction { it.delete(KeyValueDb::class.java) } }
            .ignoreElement()
    }

    override fun contains(key: String): Single<Boolean> {
        return realmProvider
            .realm()
            .map { realm ->
                realm.where(KeyValueDb::class.java)
                    .equalTo("key", key)
                    .findFirst()
                    .let { it?.value != null }
            }
    }

    override fun getValue(key: String, default: String): String {
        val realm = Realm.getInstance(realmFactory.configuration)
        var keyValueDb: KeyValueDb? = findKeyValue(realm, key)
        if (keyValueDb != null) {
            // The record is copied out before close so that reading its value afterwards does not
            // touch a closed Realm.
            keyValueDb = realm.copyFromRealm(keyValueDb)
        }
        realm.close()
        return keyValueDb?.value ?: default
    }

    override fun remove(key: String): Completable {
        return realmProvider
            .realm()
            .map { realm -> realm.executeTransaction { findKeyValue(it, key)?.deleteFromRealm() } }
            .ignoreElement()
    }

    companion object {

        const val version = 0

        private fun findKeyValue(realm: Realm, key: String): KeyValueDb? {
            return realm
                .where(KeyValueDb::class.java)
                .equalTo("key", key)
                .findFirst()
        }
    }
}
