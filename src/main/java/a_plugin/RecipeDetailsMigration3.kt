/*
 * Realm schema migration that runs when the stored schema is older than version 5. It creates the
 * CategoryDb class with a required id and five optional string fields. It then gives
 * RecipeDetailsDb a list of CategoryDb and a locale string. newVersion is not read, so only the
 * version-5 step exists here.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

/**
 * [RealmMigration] that adds the CategoryDb schema and the categories and locale fields of RecipeDetailsDb.
 */
class RecipeDetailsMigration3 : RealmMigration {

    companion object MigrationHelper {
        private const val CREATE_VER: Long = 5
    }

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // oldVersion 4 migrates, while 5 or later skips the block, so the class and fields are not
        // created a second time.
        if (oldVersion < CREATE_VER) {
            with(realm.schema) {
                val recipeDetailsRealmModel = get("RecipeDetailsDb")
                val categoryDbRealmModel = create("CategoryDb").apply {
                    addField("id", String::class.java, FieldAttribute.REQUIRED)
                    addField("title", String::class.java)
                    addField("subtitle", String::class.java)
                    addField("colorCode", String::class.java)
                    addField("defaultTitle", String::class.java)
                    addField("defaultSubTitle", String::class.java)
                }
                // If RecipeDetailsDb is not in the schema, get yields null and both additions are
                // skipped, but CategoryDb is still created.
                recipeDetailsRealmModel?.addRealmListField("categories", categoryDbRealmModel)
                recipeDetailsRealmModel?.addField("locale", String::class.java)
            }
        }
    }
}
