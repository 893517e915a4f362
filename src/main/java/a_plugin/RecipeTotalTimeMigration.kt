/*
 * Realm migration that, for schemas older than version 38, adds a String totalTime field to
 * RecipeDb and CookingHistoryDb, and skips either class when it is missing from the schema.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class RecipeTotalTimeMigration : RealmMigration {
    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < 38) {
            val schema = realm.schema
            schema.get("RecipeDb")?.addField("totalTime", String::class.java)
            schema.get("CookingHistoryDb")?.addField("totalTime", String::class.java)
        }
    }

    companion object
}
