/*
 * Realm migration that acts only when the stored schema version is below 4, and handles that whole
 * gap in one step. It creates RecipeTagDb with required id and name strings, then gives
 * RecipeDetailsDb a list of those tags and an optional language string.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class RecipeDbMigration : RealmMigration {
    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < 4) {
            val schema = realm.schema

            val detailsSchema =
                schema.get("RecipeDetailsDb")

            val tagSchema =
                schema.create("RecipeTagDb")
                    .addField("id", String::class.java, FieldAttribute.REQUIRED)
                    .addField("name", String::class.java, FieldAttribute.REQUIRED)

            // The ?. calls skip both additions when RecipeDetailsDb is missing from the schema,
            // while RecipeTagDb is still created.
            detailsSchema
                ?.addRealmListField(
                    "tags",
                    tagSchema,
                )

            detailsSchema
                ?.addField(
                    "language",
                    String::class.java,
                )
        }
    }

    companion object
}
