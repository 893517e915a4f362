/*
 * Seeds a version 62 store through NotificationCenterMigration. One notification is stored under
 * two older local id schemes, and another under ids that follow neither scheme. The store is then
 * reopened at 63 and the rows are read back by title. v1 and v3 rebuild the older ids as
 * 31-multiplier chains over String.hashCode, in Int arithmetic that wraps on overflow.
 */
package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Opening a store from before version 63 folds the notification center rows of one title, message
// and link into one row under the new local id.
class NotificationCenterMigrationTest {

    /**
     * For hashes a, b, c of title, message and link, this gives ((a*31)+b)*31+c, turned into a
     * string.
     */
    private fun v1(title: String, message: String, link: String) =
        (((title.hashCode() * 31) + message.hashCode()) * 31 + link.hashCode()).toString()

    /**
     * The same chain extended by imageUrl and topic, five parts in all.
     */
    private fun v3(title: String, message: String, link: String, imageUrl: String, topic: String) =
        ((((title.hashCode() * 31 + message.hashCode()) * 31 + link.hashCode()) * 31 + imageUrl.hashCode()) * 31 +
            topic.hashCode()).toString()

    @Test
    fun rowsOfOneNotificationAreMergedKeepingTheEarliestTimeAndTheReadState() {
        val module = object {}
        fun config(version: Long) =
            RealmConfiguration.Builder().schemaVersion(version).modules(module).migration(NotificationCenterMigration()).build()
        // Version 62 is below 63, so reopening at 63 runs the migration over these rows.
        Realm.getInstance(config(62)).apply {
            executeTransaction {
                it.insertOrUpdate(NotificationCenterItemDb(v1("Hi", "Soup", "l"), "r1", "Hi", "Soup", addedTimeStamp = 200, link = "l"))
                it.insertOrUpdate(
                    NotificationCenterItemDb(
                        v3("Hi", "Soup", "l", "img", "t"), "r3", "Hi", "Soup", "img", "t", "l",
                        addedTimeStamp = 100, wasInvoked = true,
                    )
                )
                // A Tea row with a null remote id. It shares title, message and link with odd2 and
                // is expected to fold into one row with it.
                it.insertOrUpdate(NotificationCenterItemDb("odd", null, "Tea", addedTimeStamp = 5, shouldShowNotification = false))
                // Of rows under no hash scheme, the newest gives the fields.
                it.insertOrUpdate(NotificationCenterItemDb("odd2", "r9", "Tea", addedTimeStamp = 7, shouldShowNotification = false))
            }
        }.close()

        val realm = Realm.getInstance(config(63))
        val rows = realm.where(NotificationCenterItemDb::class.java).findAll().associateBy { it.title }
        realm.close()

        assertEquals(setOf("Hi", "Tea"), rows.keys)
        val merged = rows.getValue("Hi")
        // The new id is built from title, message and link only, so the rows that differed in
        // image and topic land on one id.
        assertEquals(hashTripleOfNewLocalId("Hi", "Soup", "l").value, merged.localId)
        // The newest hash scheme's row gives the fields, the group its earliest time and read state.
        assertEquals("r3", merged.remoteId)
        assertEquals("img", merged.imageUrl)
        // Times 200 and 100 give 100. One invoked row among the two makes the merged row invoked.
        assertEquals(100L, merged.addedTimeStamp)
        assertTrue(merged.wasInvoked)
        assertTrue(merged.shouldShowNotification)
        // A null message and link still yield an id for the Tea group.
        assertEquals(hashTripleOfNewLocalId("Tea", null, null).value, rows.getValue("Tea").localId)
        assertFalse(rows.getValue("Tea").shouldShowNotification)
        assertEquals("r9", rows.getValue("Tea").remoteId)
    }
}
