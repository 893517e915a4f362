/*
 * Realm migration that, for schemas older than version 7, creates an InCollectionsDb class and
 * links it from RecipeDetailsDb as a list field named inCollections.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class RecipeInCollectionsMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 7) {
            val schema = realm.schema
            val recipeDetailsSchema = schema.get("RecipeDetailsDb")
            val inCollectionsSchema = schema.create("InCollectionsDb")
            // Only id is marked required; title, market, imageUrl and the boxed Integer
            // recipesCount may be null.
            val attributes = arrayOf(FieldAttribute.REQUIRED)
            inCollectionsSchema.addField("id", String::class.java, *attributes)
            inCollectionsSchema.addField("title", String::class.java)
            inCollectionsSchema.addField("market", String::class.java)
            inCollectionsSchema.addField("recipesCount", Int::class.javaObjectType)
            inCollectionsSchema.addField("imageUrl", String::class.java)
            // If RecipeDetailsDb is absent, the new class is still created but nothing links to
            // it.
            recipeDetailsSchema?.addRealmListField("inCollections", inCollectionsSchema)
        }
    }

    companion object
}
