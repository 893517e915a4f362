/*
 * Runs NotificationCenterMigration3 and then NotificationCenterMigration2 as one RealmMigration
 * over stores opened with an empty module, then inspects what they leave. The first test reads the
 * schema through a one-off migration at version 34. The second test also runs ValidUntilMigration
 * and uses a local row class to check the derived expiry.
 */
package a_plugin

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

// The notification center table as the app's migrations build it on a store from before version 25.
class NotificationCenterMigrationsTest {

    /**
     * Both migrations always run, in this order, with the same old and new version.
     */
    private val steps = RealmMigration { realm, oldVersion, newVersion ->
        NotificationCenterMigration3().migrate(realm, oldVersion, newVersion)
        NotificationCenterMigration2().migrate(realm, oldVersion, newVersion)
    }

    @Test
    fun aStoreFromVersion24GainsTheTableAndItsNullableType() {
        val module = object {}
        fun open(version: Long) = Realm.getInstance(
            RealmConfiguration.Builder().schemaVersion(version).modules(module).migration(steps).build()
        ).close()
        // Creates the store at 24, so the next open is an upgrade that runs the steps.
        open(24)
        var type: Boolean? = null
        var fields: Set<String> = emptySet()
        open(33)
        // Opening at 34 runs only this inspecting migration, which records the schema the steps
        // left at 33.
        Realm.getInstance(
            RealmConfiguration.Builder().schemaVersion(34).modules(module).migration { realm, _, _ ->
                val table = realm.schema["NotificationCenterItemDb"]!!
                fields = table.getFieldNames()
                type = table.isRequired("type")
            }.build()
        ).close()

        assertEquals(setOf("id", "title", "message", "link", "icon", "type"), fields)
        // type is not required, so that column accepts null.
        assertFalse(type!!)
    }

    // A row as stored before version 30, with its publish time in milliseconds.
    open class NotificationCenterItemDb(@PrimaryKey var id: String = "", var publishedDateInMillis: Long = 0, var validUntilInMillis: Long = 0) : RealmObject()

    @Test
    fun aNotificationFromBeforeVersion30IsValidFor60DaysAfterItsPublishTime() {
        val module = object {}
        fun open(version: Long) = Realm.getInstance(
            RealmConfiguration.Builder().schemaVersion(version).modules(module).migration { realm, oldVersion, newVersion ->
                steps.migrate(realm, oldVersion, newVersion)
                ValidUntilMigration().migrate(realm, oldVersion, newVersion)
            }.build()
        )
        /**
         * Stored at 24 with a publish time of 1_700_000_000_000 and validUntilInMillis still at
         * its default of 0.
         */
        open(24).apply { executeTransaction { it.insert(NotificationCenterItemDb("a", 1_700_000_000_000)) } }.close()

        val realm = open(30)
        val row = realm.where(NotificationCenterItemDb::class.java).findAll().single()
        realm.close()

        /**
         * 60 days is 60 × 86,400,000 = 5,184,000,000 ms, so the expected value is
         * 1,705,184,000,000.
         */
        assertEquals(1_700_000_000_000 + 60 * 86_400_000L, row.validUntilInMillis)
    }
}
