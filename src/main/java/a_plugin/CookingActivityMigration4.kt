/*
 * Migrates Realm schemas older than version 40 by adding two string fields to CookingActivityDb.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

internal class CookingActivityMigration4 : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 40) {
            realm.schema.get("CookingActivityDb")
                ?.apply {
                    // cookingActivityId is required and non-nullable, while deviceId stays
                    // nullable; a missing class skips both.
                    addField("cookingActivityId", String::class.java, FieldAttribute.REQUIRED)
                    addField("deviceId", String::class.java)
                }
        }
    }
}
