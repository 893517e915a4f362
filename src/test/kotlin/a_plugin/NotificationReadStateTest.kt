/*
 * Builds a RealmWorkerStore over a version 0 FoundationRealmModule config and seeds two rows. It
 * then applies NotificationReadTransaction to an item that carries only a remote id, and checks
 * that the matching row, and no other, has wasInvoked set.
 */
package a_plugin

import com.evromex.android.foundation.data.FoundationRealmModule
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A notification center item is marked read in the app's Realm and read back from it.
@RunWith(RobolectricTestRunner::class)
class NotificationReadStateTest {

    private val provider = RealmWorkerStore(
        RealmFactory(RealmConfiguration.Builder().schemaVersion(0).modules(FoundationRealmModule()).build())
    )

    /**
     * Only the two ids vary. The other fields are fixed values the transaction is not expected to
     * match on.
     */
    private fun item(localId: String?, remoteId: String?) =
        NotificationCenterItem(localId = localId, id = remoteId, title = "t", message = "m", link = null, addedTimeStamp = 1L, type = null)

    /**
     * Takes the first emission of realmFlowable and the first row with that local id. The !! fails
     * the test if no row exists.
     */
    private fun stored(localId: String): NotificationCenterItemDb =
        provider.realmFlowable().map { realm: Realm ->
            realm.where(NotificationCenterItemDb::class.java).equalTo("localId", localId).findFirst()!!
        }.blockingFirst()

    @Test
    fun anItemMarkedReadIsStoredAsInvoked() {
        provider.realm().map { realm ->
            realm.executeTransaction {
                it.insertOrUpdate(NotificationCenterItemDb(localId = "local-1", remoteId = "remote-1", title = "t"))
                it.insertOrUpdate(NotificationCenterItemDb(localId = "local-2", remoteId = "remote-2", title = "u"))
            }
        }.blockingGet()

        // An item the server sent, known here by its server id only.
        provider.realm().map(NotificationReadTransaction(item(localId = null, remoteId = "remote-2"))).blockingGet()

        // local-2 is found from remote-2 alone, because the item's local id is null.
        assertTrue(stored("local-2").wasInvoked)
        // The other row stays unread, so the transaction changes only the row it matched.
        assertFalse(stored("local-1").wasInvoked)
    }
}
