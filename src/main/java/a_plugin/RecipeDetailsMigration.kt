/*
 * Migrates the Realm schema: databases older than version 26 gain a string list field
 * optionalDevices on RecipeDetailsDb, and nothing is added when that class is absent.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class RecipeDetailsMigration : RealmMigration {

    public override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 26L) {
            val schema = realm.schema.get("RecipeDetailsDb")
            schema?.addRealmListField("optionalDevices", String::class.java)
        }
    }

    companion object
}
