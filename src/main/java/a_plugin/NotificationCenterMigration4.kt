/*
 * Removes the icon field of NotificationCenterItemDb when migrating from schema versions below 46,
 * skipping this if the class is absent.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class NotificationCenterMigration4: RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 46) {
            realm.schema.get("NotificationCenterItemDb")?.removeField("icon")
        }
    }

    companion object
}
