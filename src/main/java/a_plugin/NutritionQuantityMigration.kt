/*
 * Realm migration that makes the quantity field of RecipeNutritionDb nullable when upgrading from
 * a schema version below 11.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class NutritionQuantityMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 11) {
            val recipeNutritionSchema = realm.schema["RecipeNutritionDb"]
            // The ?. call skips the change when the schema has no such class.
            recipeNutritionSchema?.setNullable("quantity", true)
        }
    }

    companion object
}
