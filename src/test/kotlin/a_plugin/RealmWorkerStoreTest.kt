/*
 * Checks that a row written through one Realm from RealmWorkerStore can be read from a Realm that
 * the provider's flowable emits later. Both use one configuration at schema version 0 with only
 * the foundation module.
 */
package a_plugin

import com.evromex.android.foundation.data.FoundationRealmModule
import com.evromex.android.foundation.data.keyvalue.KeyValueDb
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app's Realm provider opens its configuration for each piece of work and closes it afterwards.
@RunWith(RobolectricTestRunner::class)
class RealmWorkerStoreTest {

    @Test
    fun aWriteThroughOneRealmIsSeenByTheObservedRealm() {
        val provider: RealmProvider = RealmWorkerStore(
            RealmFactory(RealmConfiguration.Builder().schemaVersion(0).modules(FoundationRealmModule()).build())
        )
        // The lambda returns the Realm itself so the assertion below can inspect it after the
        // Single has finished.
        val written = provider.realm().map { realm ->
            realm.executeTransaction { it.insertOrUpdate(KeyValueDb("language", "de")) }
            realm
        }.blockingGet()
        // isClosed being true shows that the provider closed the instance once the mapping had
        // run.
        assertTrue(written.isClosed())

        // blockingFirst takes only the first emitted Realm, and findFirst()!! throws if no
        // "language" row exists.
        val value = provider.realmFlowable()
            .map { realm: Realm -> realm.where(KeyValueDb::class.java).equalTo("key", "language").findFirst()!!.value }
            .blockingFirst()
        assertEquals("de", value)
    }
}
