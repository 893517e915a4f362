/*
 * Realm migration that, for schema versions below 45, adds a nullable String field named icon to
 * both the ingredient and the additional-item shopping list classes.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class ShoppingListMigration2 : RealmMigration {
    companion object {
        const val SHOPPING_LIST_INGREDIENT_DB = "ShoppingListIngredientDb"
        const val SHOPPING_LIST_ADDITIONAL_ITEM_DB = "ShoppingListAdditionalItemDb"
    }

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 45) {
            realm.schema.also {
                // Each class is handled on its own; one that is missing is skipped.
                it.get(SHOPPING_LIST_INGREDIENT_DB)?.addField("icon", String::class.java)
                it.get(SHOPPING_LIST_ADDITIONAL_ITEM_DB)?.addField("icon", String::class.java)
            }
        }
    }
}
