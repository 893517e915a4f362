/*
 * Realm migration that, for schemas older than version 48, adds a nullable Long totalTime field to
 * PlannerRecipeDb, and skips this if that class is absent.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class PlannerRecipeMigration2 : RealmMigration {
    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < 48) {
            realm.schema.get("PlannerRecipeDb")?.addField("totalTime", Long::class.java)?.setNullable("totalTime", true)
        }
    }

    companion object
}
