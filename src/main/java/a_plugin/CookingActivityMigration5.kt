/*
 * Below schema version 58, adds message fields and a nullable remaining duration to
 * CookingActivityDb and makes endTimestamp nullable; nothing changes if that class is absent.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class CookingActivityMigration5: RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 58L) {
            realm.schema.get("CookingActivityDb")?.run {
                addField("messageTitle", String::class.java)
                addField("messageBody", String::class.java)
                addField("messageCriticality", String::class.java)
                addField("remainingDuration", Long::class.java)
                // Long::class.java maps to a primitive, non-nullable field, so nullability has to
                // be set after adding it.
                setNullable("remainingDuration", true)
                setNullable("endTimestamp", true)
            }
        }
    }
    companion object
}
