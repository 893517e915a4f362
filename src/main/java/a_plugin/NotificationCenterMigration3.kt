/*
 * Realm migration step that creates one class schema only when the stored database is older than
 * the threshold, and leaves newer ones unchanged.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

/**
 * Realm migration that adds the NotificationCenterItemDb schema for databases older than version 25.
 */
class NotificationCenterMigration3 : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Only oldVersion is checked, not newVersion. For example, 24 to 30 creates the schema,
        // while 25 to 30 does nothing.
        if (oldVersion < 25) {
            val notificationSchema = realm.schema.create("NotificationCenterItemDb")
            // id is the primary key and is marked required. The four other String fields get no
            // attribute, so Realm leaves them nullable.
            notificationSchema.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            notificationSchema.addField("title", String::class.java)
            notificationSchema.addField("message", String::class.java)
            notificationSchema.addField("link", String::class.java)
            notificationSchema.addField("icon", String::class.java)
        }
    }

    companion object
}
