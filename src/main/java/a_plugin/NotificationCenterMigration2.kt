/*
 * Realm migration that adds a nullable Int field "type" to NotificationCenterItemDb when the old
 * schema version is below 33.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

@Suppress("ClassNaming", "VariableNaming")
class NotificationCenterMigration2 : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 33) {
            // If the class is missing from the schema, the ?. call skips this step.
            realm.schema.get("NotificationCenterItemDb")?.addField("type", Int::class.javaObjectType)
        }
    }

    companion object
}
