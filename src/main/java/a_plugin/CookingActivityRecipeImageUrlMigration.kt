/*
 * When upgrading from a schema version below 37, adds a nullable String field recipeImageUrl to
 * CookingActivityDb. It does nothing if that class is missing from the schema.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class CookingActivityRecipeImageUrlMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 37) {
            realm.schema["CookingActivityDb"]?.apply {
                addField("recipeImageUrl", String::class.java)
            }
        }
    }

    companion object
}
