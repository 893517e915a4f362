/*
 * Realm migration that adds a carouselAssets string list to RecipeDetailsDb when migrating from a
 * version below 43; it does nothing when that class is absent from the schema.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class RecipeDetailsMigration2 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 43) {
            realm.schema.get("RecipeDetailsDb")?.addRealmListField("carouselAssets", String::class.java)
        }
    }

    companion object
}
