/*
 * Adds a String field named totalTime to the CustomerRecipeDb schema during a Realm migration from
 * any version below 39.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class CustomerRecipeMigration2 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 39) {
            val recipeSchema = realm.schema.get("CustomerRecipeDb")
            // If the schema lacks that class, get returns null and the step is skipped without
            // error.
            recipeSchema ?.addField("totalTime", String::class.java)
        }
    }

    companion object
}
