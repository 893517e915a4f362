/*
 * Realm migration that, for stores older than schema version 18, adds the shopping list tables.
 * These are a quantity with from, to and value numbers, ingredients that hold one quantity,
 * recipes that hold a list of ingredients, additional items, and a ShoppingListDb holding lists of
 * recipes and additional items. Ingredients, recipes and additional items use a required localId
 * primary key and carry boolean isSynced and markedForDeletion flags.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

/**
 * Has no fields, so one instance can serve every migration run.
 */
class ShoppingListMigration3 : RealmMigration { 
    /**
     * DynamicRealm works on class and field names as strings rather than model classes.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Only oldVersion is checked, so a store already at version 18 or later is left unchanged
        // whatever newVersion is.
        if (oldVersion < 18L) {
            // Schemas are created child first because each addRealmObjectField and
            // addRealmListField call needs the already created schema of the linked class; the
            // quantity's double fields are marked not required, so each may be null.
            val schema = realm.getSchema()

            // Create ShoppingListQuantityDb
            val quantityDbSchema =
                schema.create("ShoppingListQuantityDb")
                    .addField("from", Double::class.javaPrimitiveType)
                    .setRequired("from", false)
                    .addField("to", Double::class.javaPrimitiveType)
                    .setRequired("to", false)
                    .addField("value", Double::class.javaPrimitiveType)
                    .setRequired("value", false)

            // Create ShoppingListIngredientDb
            val ingredientDbSchema =
                schema.create("ShoppingListIngredientDb")
                    .addField("localId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("id", String::class.java, FieldAttribute.REQUIRED)
                    .addField("ingredientNotation", String::class.java, FieldAttribute.REQUIRED)
                    .addRealmObjectField("quantity", quantityDbSchema)
                    .addField("unitNotation", String::class.java)
                    .addField("shoppingCategoryRef", String::class.java, FieldAttribute.REQUIRED)
                    .addField("isOwned", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("isSyncedIsOwned", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)

            // Create ShoppingListRecipeDb
            val recipeDbSchema =
                schema.create("ShoppingListRecipeDb")
                    .addField("localId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("recipeId", String::class.java, FieldAttribute.REQUIRED)
                    .addField("imageUrl", String::class.java)
                    .addField("title", String::class.java, FieldAttribute.REQUIRED)
                    .addRealmListField("ingredients", ingredientDbSchema)
                    .addField("isCustomerRecipe", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("isSyncedAdd", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("markedForDeletion", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)


            // Create ShoppingListAdditionalItemDb
            val additionalItemDbSchema =
                schema.create("ShoppingListAdditionalItemDb")
                    .addField("localId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("id", String::class.java, FieldAttribute.REQUIRED)
                    .addField("name", String::class.java, FieldAttribute.REQUIRED)
                    .addField("isOwned", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("isSyncedIsOwned", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("isSyncedAdd", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("isSyncedEdit", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)
                    .addField("markedForDeletion", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)

            // Create ShoppingListDb
            schema.create("ShoppingListDb")
                .addRealmListField("recipes", recipeDbSchema)
                .addRealmListField("additionalItems", additionalItemDbSchema)
        }
    }

    /**
     * Declares no members.
     */
    companion object
}
