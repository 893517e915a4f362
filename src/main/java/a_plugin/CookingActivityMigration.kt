/*
 * A Realm migration that adds a String recipeId field to CookingActivityDb when upgrading from any
 * schema version below 35.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class CookingActivityMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 35) {
            // The ?. skips the addition when the schema has no such class.
            realm.schema["CookingActivityDb"]
                ?.addField("recipeId", String::class.java)
        }
    }

    companion object
}
