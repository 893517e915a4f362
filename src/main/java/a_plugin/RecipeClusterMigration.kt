/*
 * Realm migration for old versions below 67. It creates a ClusterDb class with required string
 * fields uid and mainRecipeId, and makes RecipeDetailsDb link to it through a new cluster object
 * field in place of variantCluster.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

@Suppress("ClassNaming", "VariableNaming")
class RecipeClusterMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 67) {
            val schema = realm.schema
            val recipe = schema.get("RecipeDetailsDb")
            // ClusterDb is created even if RecipeDetailsDb is missing. In that case only the two
            // recipe edits are skipped.
            val cluster = schema.create("ClusterDb").apply {
                addField("uid", String::class.java, FieldAttribute.REQUIRED)
                addField("mainRecipeId", String::class.java, FieldAttribute.REQUIRED)
            }
            recipe?.removeField("variantCluster")
            recipe?.addRealmObjectField("cluster", cluster)
        }
    }

    companion object
}
