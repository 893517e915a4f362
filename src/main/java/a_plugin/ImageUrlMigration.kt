/*
 * Realm migration that adds a String imageUrl field to NotificationCenterItemDb when upgrading
 * from below version 60; if that class is absent, nothing is changed.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class ImageUrlMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 60) {
            realm.schema.get("NotificationCenterItemDb")
                ?.addField("imageUrl", String::class.java)
        }
    }

    companion object
}
