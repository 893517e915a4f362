package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

/**
 * RealmMigration: if oldVersion < 22, add `ingredientRef` (REQUIRED) and `unitRef` (REQUIRED)
 * to the dynamic schema `ShoppingListIngredientDb`.
 */
class ShoppingListMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Schemas at version 22 or later already have both fields.
        if (oldVersion >= 22) return
        // If the class is absent from the schema, the safe calls make this a no-op. REQUIRED makes
        // both strings non-null.
        realm.schema.get("ShoppingListIngredientDb")
            ?.addField("ingredientRef", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("unitRef", String::class.java, FieldAttribute.REQUIRED)
    }

    companion object
}
