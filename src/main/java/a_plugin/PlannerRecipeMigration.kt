/*
 * Realm migration: when the old schema version is below 15, PlannerRecipeDb gains a String field
 * named recipeSource. Nothing happens if that class is absent.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class PlannerRecipeMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 15) {
            realm.schema.get("PlannerRecipeDb")?.apply {
                addField("recipeSource", String::class.java)
            }
        }
    }

    companion object
}
