/*
 * Realm migration that, for schema versions below 21, adds a required String field named id to the
 * ShoppingListRecipeDb class, skipping the step when that class is missing.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class ShoppingListRecipeMigration : RealmMigration {
    companion object {
        const val SHOPPING_LIST_RECIPE_DB = "ShoppingListRecipeDb"
    }

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 21) {
            realm.schema.apply {
                val schema = get(SHOPPING_LIST_RECIPE_DB)
                schema?.addField(
                    "id",
                    String::class.java,
                    FieldAttribute.REQUIRED,
                )
            }
        }
    }
}
