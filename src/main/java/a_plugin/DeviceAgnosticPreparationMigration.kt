/*
 * A Realm migration: for databases below schema version 65 it creates a
 * DeviceAgnosticPreparationTextDb class with required text and type strings, then gives
 * RecipeDetailsDb a list of them.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class DeviceAgnosticPreparationMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // newVersion is not consulted, so every old version below 65 gets the same change.
        if (oldVersion < 65L) {
            val schema = realm.schema
            val textSchema = schema
                .create("DeviceAgnosticPreparationTextDb")
                .addField("text", String::class.java, FieldAttribute.REQUIRED)
                .addField("type", String::class.java, FieldAttribute.REQUIRED)

            // The migration fails with IllegalArgumentException if RecipeDetailsDb is absent.
            val recipeDetailsSchema = schema.get("RecipeDetailsDb")
                ?: throw IllegalArgumentException("Could not resolve schema with name: RecipeDetailsDb")

            recipeDetailsSchema.addRealmListField("deviceAgnosticPreparationTexts", textSchema)
        }
    }

    companion object
}
