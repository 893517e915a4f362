/*
 * Upgrades schemas older than version 3 by creating RecipeUtensilsDb, which has two string fields,
 * and giving RecipeDetailsDb a list of it.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class RecipeSchemaMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 3L) {
            val schema = realm.schema
            val recipeDetailsSchema =  schema.get("RecipeDetailsDb")
            val newSchema = schema.create("RecipeUtensilsDb")
            newSchema.addField("utensilRef", String::class.java)
            newSchema.addField("utensilNotation", String::class.java)
            // schema.get returns null when RecipeDetailsDb is absent; the new class is still
            // created but the list field is skipped.
            recipeDetailsSchema?.addRealmListField("recipeUtensils", newSchema)
        }
    }

    companion object
   }
