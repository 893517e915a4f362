/*
 * Migrates Realm data from schema versions below 19 by adding a required String field
 * shoppingCategoryRef to the RecipeIngredientDb class, and leaves schemas without that class
 * untouched.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class AppRealmMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 19L) {
            val schema = realm.schema.get("RecipeIngredientDb")
            if (schema != null) {
                val attributes = arrayOf(FieldAttribute.REQUIRED)
                schema.addField("shoppingCategoryRef", String::class.java, *attributes)
            }
        }
    }

    companion object
}
