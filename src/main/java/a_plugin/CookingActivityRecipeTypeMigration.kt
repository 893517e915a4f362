/*
 * Realm migration that adds a string recipeType field to CookingActivityDb only when upgrading
 * from a schema version below 50.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Adds the "recipeType" field to CookingActivityDb.
 */
internal class CookingActivityRecipeTypeMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Versions 50 and above are left untouched.
        if (oldVersion < MIGRATION_VERSION) {
            val cookingActivityDbSchema = realm.schema["CookingActivityDb"]
            // The ?. call skips the change when the schema has no CookingActivityDb class.
            cookingActivityDbSchema?.addField("recipeType", String::class.java)
        }
    }

    companion object {
        private const val MIGRATION_VERSION = 50L
    }
}
