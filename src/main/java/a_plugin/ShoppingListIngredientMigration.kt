/*
 * Realm migration that adds three required fields to ShoppingListIngredientDb when the stored
 * version is below 20. newVersion is not consulted.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class ShoppingListIngredientMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 20) {
            // If the class is missing from the schema, get returns null and nothing is added.
            realm.schema.get("ShoppingListIngredientDb")?.apply {
                addField("localRecipeId", String::class.java, FieldAttribute.REQUIRED)
                addField("recipeId", String::class.java, FieldAttribute.REQUIRED)
                addField("isSyncedAdd", Boolean::class.java, FieldAttribute.REQUIRED)
            }
        }
    }

    companion object
}
