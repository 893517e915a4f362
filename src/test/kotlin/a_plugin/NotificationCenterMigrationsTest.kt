package a_plugin

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

// The notification center table as the app's migrations build it on a store from before version 25.
class NotificationCenterMigrationsTest {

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
        open(24)
        var type: Boolean? = null
        var fields: Set<String> = emptySet()
        open(33)
        Realm.getInstance(
            RealmConfiguration.Builder().schemaVersion(34).modules(module).migration { realm, _, _ ->
                val table = realm.schema["NotificationCenterItemDb"]!!
                fields = table.getFieldNames()
                type = table.isRequired("type")
            }.build()
        ).close()

        assertEquals(setOf("id", "title", "message", "link", "icon", "type"), fields)
        assertFalse(type!!)
    }
}
